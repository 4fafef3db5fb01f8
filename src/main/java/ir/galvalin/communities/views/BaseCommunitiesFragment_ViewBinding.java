/*
 * Finds the base list fragment's four views in an inflated layout, assigns them to its fields, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * at bind time with the field named in the message.
 */
package ir.galvalin.communities.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public class BaseCommunitiesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    /**
     * Held only until unbind; null afterwards marks this binding as cleared.
     */
    private BaseCommunitiesFragment target;

    public BaseCommunitiesFragment_ViewBinding(BaseCommunitiesFragment target, View source) {
        super(target, source);

        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
        target.placeHolderLayout = Utils.findRequiredView(source, R.id.place_holder_layout, "field 'placeHolderLayout'");
        target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseCommunitiesFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.refresh = null;
        target.placeHolderLayout = null;
        target.placeHolder = null;

        // The parent's bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
