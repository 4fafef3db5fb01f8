/*
 * Binds AudiosFragment's list, refresh layout and placeholder from the inflated layout, then fills
 * its three string fields from resources, after the base binding has run. unbind clears only the
 * view fields, leaves the strings set and then calls the base unbind. A second unbind throws.
 */
package ir.galvalin.main.medias.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

public final class AudiosFragment_ViewBinding extends BaseMVPFragment_ViewBinding
{
    private AudiosFragment target;

    public AudiosFragment_ViewBinding(AudiosFragment target, View source)
    {
        // The base binding runs first, so inherited fields are bound before this class sets its
        // own.
        super(target, source);
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", BikeSwipeRefreshLayout.class);
        target.placeHolder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeHolder'");

        // The strings are read once, from the context of the view being bound, and are not
        // refreshed later.
        Resources resources = source.getContext().getResources();

        target.share = resources.getString(R.string.share);
        target.complain = resources.getString(R.string.complain);
        target.deviceCanNotShareLink = resources.getString(R.string.device_can_not_share_link);
    }

    @Override
    public void unbind()
    {
        AudiosFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.refresh = null;
        target.placeHolder = null;

        super.unbind();
    }
}
