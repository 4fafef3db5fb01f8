/*
 * Binds TextViewHolder's text field by id and clears it on unbind.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class TextViewHolder_ViewBinding implements Unbinder {

    private TextViewHolder target;

    public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
        this.target = target;
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        TextViewHolder target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
