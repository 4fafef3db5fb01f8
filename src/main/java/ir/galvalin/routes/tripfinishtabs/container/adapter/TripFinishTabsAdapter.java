/*
 * Supplies the finish-trip pager with its two tabs, each as a pair of a fragment factory and a
 * function that gives the tab title, and leaves the paging itself to BaseTabViewAdapter.
 */
package ir.galvalin.routes.tripfinishtabs.container.adapter;

import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.view.AboutTripFragment;
import ir.galvalin.routes.tripfinishtabs.tabs.points.view.FinishingTripPointsFragment;
import ir.galvalin.ui.custom.BaseTabViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.Factory;

/**
 * Pager adapter for finish trip tabs.
 */

public final class TripFinishTabsAdapter extends BaseTabViewAdapter {

    /**
     * Simple constructor.
     *
     * @param fm fragment manager used by the pager
     */
    public TripFinishTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected List<Pair<Factory<BaseFragment>, Function<Resources, CharSequence>>> getItems() {
        // Each pair holds a constructor reference, so every call to the factory makes a fresh
        // fragment, and a lambda that reads the tab title from the Resources it is given. The
        // about-trip entry is listed first and the points entry second. Arrays.asList returns a
        // fixed-size list.
        return Arrays.asList(
                Pair.create(
                        AboutTripFragment::new,
                        res -> res.getString(R.string.finishing_track_about_track_tab)),
                Pair.create(
                        FinishingTripPointsFragment::new,
                        res -> res.getString(R.string.finishing_track_points_tab))

        );
    }
}
