/*
 * Binds VideosFragment's list, refresh layout and placeholder from the inflated view and loads its
 * share, complain and share-error strings from resources. The superclass binds its own part first.
 * unbind clears the three view fields, then calls the superclass. The strings are left in place.
 */
package ir.galvalin.main.medias.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

/**
 * A Class to bind VideosFragment to view.
 */
public final class VideosFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    /**
     * Null after unbind; doubles as the marker that bindings were cleared.
     */
    private VideosFragment target;


    public VideosFragment_ViewBinding(VideosFragment target, View source) {
        super(target, source);
        this.target = target;

        // These lookups fail if the id is missing from the layout or the view has the wrong type.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
        target.placeHolder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeHolder'");

        Context context = source.getContext();
        Resources resources = context.getResources();

        target.share = resources.getString(R.string.share);
        target.complain = resources.getString(R.string.complain);
        target.deviceCanNotShareLink = resources.getString(R.string.device_can_not_share_link);
    }

    @Override
    public void unbind() {
        VideosFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.list = null;
        target.refresh = null;
        target.placeHolder = null;

        super.unbind();
    }
}
