/*
 * Fills a CitySearchAdapter row holder's root layout and name text from its row view and clears
 * both on unbind; unbinding twice throws IllegalStateException.
 */
package ir.galvalin.profile.create.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class CitySearchAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CitySearchAdapter.ViewHolder target;

    public CitySearchAdapter$ViewHolder_ViewBinding(CitySearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both views are required; a row layout lacking either id fails here with an exception
        // naming the field.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        CitySearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.name = null;
    }
}
