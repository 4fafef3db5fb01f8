/*
 * Binds a filter row holder's four views and routes its clicks: the row root calls onItemClick and
 * the checkbox calls onCheckboxClick, each through a debouncing listener. The root and checkbox
 * are also kept in this object's own fields, so unbind can detach both listeners after nulling the
 * holder's view fields.
 */
package ir.galvalin.map.filter.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class MapFilterAdapter$MapFilterViewHolder_ViewBinding implements Unbinder {
    private MapFilterAdapter.MapFilterViewHolder target;

    private View rootClickedView;

    private View checkboxClickedView;

    public MapFilterAdapter$MapFilterViewHolder_ViewBinding(final MapFilterAdapter.MapFilterViewHolder target,
                                                            View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onItemClick'");
        rootClickedView = target.root;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap does not flip a row twice.
        rootClickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The checkbox is first found as a plain required view and then cast, so a missing id and
        // a wrong widget type fail with separate errors.
        target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onCheckboxClick'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
        checkboxClickedView = target.checkBox;
        checkboxClickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCheckboxClick();
            }
        });
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MapFilterAdapter.MapFilterViewHolder target = this.target;
        // Calling unbind twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.title = null;
        target.checkBox = null;
        target.icon = null;

        // Removing the listeners stops later clicks from calling into a holder whose view fields
        // are now null.
        rootClickedView.setOnClickListener(null);
        rootClickedView = null;
        checkboxClickedView.setOnClickListener(null);
        checkboxClickedView = null;
    }
}
