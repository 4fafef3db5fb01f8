/*
 * Fills ImageViewHolder's picture, cancel icon and progress bar fields by id from the source view,
 * requiring each to have the expected type. unbind nulls all three and works only once.
 */
package ir.galvalin.widgets.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class ImageViewHolder_ViewBinding implements Unbinder {
    private ImageViewHolder target;

    @UiThread
    public ImageViewHolder_ViewBinding(ImageViewHolder target , View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source , R.id.iv_pic , "field 'ivPic'" , ImageView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source , R.id.iv_cancel , "field 'ivCancel'" , ImageView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source , R.id.pb_progress , "field 'pbProgress'" , ProgressBar.class);
    }

    @Override
    public void unbind() {
        ImageViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind reaches the exception instead of
        // clearing fields again.
        this.target = null;

        target.ivPic = null;
        target.ivCancel = null;
        target.pbProgress = null;
    }
}
