/*
 * Connects BaseSaleBikesFragment's list, placeholder views and two strings to the inflated layout,
 * and clears the view fields again on unbind. The constructor looks up each view by id and reads
 * the strings from the source view's resources.
 */
package ir.galvalin.bike.sale.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BaseSaleBikesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    private BaseSaleBikesFragment target;

    public BaseSaleBikesFragment_ViewBinding(BaseSaleBikesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        target.placeHolderLayout = Utils.findRequiredView(source, R.id.place_holder_layout, "field 'placeHolderLayout'");
        target.placeHolder = Utils.findRequiredViewAsType(source, R.id.empty_result_placeholder, "field 'placeHolder'", TextView.class);
        Resources resources = source.getContext().getResources();
        target.noSaleBikes = resources.getString(R.string.no_sale_bikes);
        target.noSaleBikesByFilters = resources.getString(R.string.no_sale_bikes_by_filters);
    }

    @Override
    public void unbind() {
        BaseSaleBikesFragment target = this.target;
        if (target == null) {
            // A second unbind call throws, because the first one clears target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are released; the two string fields stay set.
        target.list = null;
        target.placeHolderLayout = null;
        target.placeHolder = null;

        // The base unbinding runs last, after this class has released its own fields.
        super.unbind();
    }
}
