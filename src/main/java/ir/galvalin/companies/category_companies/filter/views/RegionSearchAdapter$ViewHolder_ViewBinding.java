/*
 * Looks up the row's root, name and check views in the inflated item layout and assigns them to
 * the holder; unbind nulls them and rejects a second call.
 */
package ir.galvalin.companies.category_companies.filter.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class RegionSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RegionSearchAdapter.ViewHolder target;

    public RegionSearchAdapter$ViewHolder_ViewBinding(RegionSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Required lookups throw if an ID is missing from the layout, so a renamed view fails at
        // bind time, not on first use.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'",
                LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'",
                TextView.class);
        target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
    }

    @Override
    public void unbind() {
        RegionSearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.name = null;
        target.check = null;
    }
}
