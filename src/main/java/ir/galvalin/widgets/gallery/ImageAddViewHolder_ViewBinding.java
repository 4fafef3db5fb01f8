/*
 * Fills ImageAddViewHolder's card field from the R.id.root view inside the given source, requiring
 * it to be a CardView. unbind clears it and works only once.
 */
package ir.galvalin.widgets.gallery;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ImageAddViewHolder_ViewBinding implements Unbinder {
    private ImageAddViewHolder target;

    @UiThread
    public ImageAddViewHolder_ViewBinding(ImageAddViewHolder target , View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source , R.id.root , "field 'root'" , CardView.class);
    }

    @Override
    public void unbind() {
        ImageAddViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind reaches the exception instead of clearing fields
        // again.
        this.target = null;

        target.root = null;
    }
}
