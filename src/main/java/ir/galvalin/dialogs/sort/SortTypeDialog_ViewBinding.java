/*
 * Looks up the dialog's RecyclerView by id into its list field, which throws if the view is
 * missing or is not a RecyclerView. unbind clears the field, and a second unbind throws.
 */
package ir.galvalin.dialogs.sort;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SortTypeDialog_ViewBinding implements Unbinder {
    private SortTypeDialog target;

    public SortTypeDialog_ViewBinding(SortTypeDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SortTypeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
    }
}
