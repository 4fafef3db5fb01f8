/*
 * Binds TextAndCoverViewHolder's cover as a required view and its text as an optional one, then
 * clears both on unbind.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class TextAndCoverViewHolder_ViewBinding implements Unbinder {
    private TextAndCoverViewHolder target;


    public TextAndCoverViewHolder_ViewBinding(TextAndCoverViewHolder target, View source) {
        this.target = target;
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        // Optional lookup: a layout without R.id.text leaves the text field null, so users of
        // getText must handle null.
        target.text = Utils.findOptionalViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        TextAndCoverViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.text = null;
    }
}
