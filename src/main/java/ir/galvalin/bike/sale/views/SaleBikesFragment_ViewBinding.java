/*
 * Connects the fragment's sort_name and filter views to its sortName and filterImage fields after
 * the base binding has run. unbind clears these two fields and then releases the base bindings.
 */
package ir.galvalin.bike.sale.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public final class SaleBikesFragment_ViewBinding extends BaseSaleBikesFragment_ViewBinding {
    private SaleBikesFragment target;

    public SaleBikesFragment_ViewBinding(SaleBikesFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the layout lacks the id or the view has another type,
        // and the quoted field name appears in that error.
        target.sortName = Utils.findRequiredViewAsType(source, R.id.sort_name, "field 'sortName'", TextView.class);
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        final SaleBikesFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.sortName = null;
        target.filterImage = null;

        super.unbind();
    }
}
