/*
 * Binds Item's name and value fields to the views with those ids, and clears them again on unbind.
 * The single-argument constructor searches within the item itself.
 */
package ir.galvalin.specifications.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class Item_ViewBinding implements Unbinder {
    private Item target;

    @UiThread
    public Item_ViewBinding(Item target) {
        this(target, target);
    }

    @UiThread
    public Item_ViewBinding(Item target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or of another type, so the layout
        // must contain both ids as TextViews.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Item target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.value = null;
    }
}
