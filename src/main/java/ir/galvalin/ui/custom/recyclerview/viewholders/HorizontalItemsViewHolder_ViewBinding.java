/*
 * Looks up the list field of HorizontalItemsViewHolder by id and nulls it on unbind, which may run
 * only once.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;

public class HorizontalItemsViewHolder_ViewBinding implements Unbinder {

    private HorizontalItemsViewHolder target;


    public HorizontalItemsViewHolder_ViewBinding(HorizontalItemsViewHolder target, View source) {
        this.target = target;
        // The view must exist and be a DefaultRecyclerView; a missing view or a wrong type fails
        // here and names the field.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    }

    @Override
    public void unbind() {
        HorizontalItemsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
    }
}
