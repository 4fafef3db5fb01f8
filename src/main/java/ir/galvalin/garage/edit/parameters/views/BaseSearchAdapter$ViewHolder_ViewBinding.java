/*
 * Butter Knife binding for the search row holder: the constructor finds the root and name views in
 * the row and stores them in the holder. unbind clears them and may run only once.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseSearchAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BaseSearchAdapter.ViewHolder target;

    public BaseSearchAdapter$ViewHolder_ViewBinding(BaseSearchAdapter.ViewHolder target, View view) {
        this.target = target;
        target.root = Utils.findRequiredView(view, R.id.root, "field 'root'");
        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    }
    @Override
    public void unbind() {
        BaseSearchAdapter.ViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.root = null;
        target.name = null;
    }
}
