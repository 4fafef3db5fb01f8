/*
 * Defines the tabs of the new-route screen for the base tab adapter: checkpoints first, then
 * about. Each tab is a pair of a fragment factory and a title function. A fragment is built only
 * when its factory is called, and a title is resolved only when its function gets a Resources
 * object. Both fragments are given the same model provider.
 */
package ir.galvalin.routes.routenew.main.adapter;

import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.routenew.main.IRouteNewModelProvider;
import ir.galvalin.routes.routenew.main.adapter.tabs.about.view.RouteAboutFragment;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.view.RouteCheckpointsFragment;
import ir.galvalin.ui.custom.BaseTabViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.Factory;

public class RouteNewPagerAdapter extends BaseTabViewAdapter {
    /**
     * The adapter never calls this provider itself; it only passes it to each tab fragment it
     * creates.
     */
    private final IRouteNewModelProvider modelProvider;

    public RouteNewPagerAdapter(FragmentManager fm, IRouteNewModelProvider modelProvider) {
        super(fm);

        this.modelProvider = modelProvider;
    }


    @Override
    protected List<Pair<Factory<BaseFragment>, Function<Resources, CharSequence>>> getItems() {
        // Each call builds a new list. The factories capture modelProvider, so every fragment
        // created from them receives it.
        return Arrays.asList(
                Pair.create(() -> RouteCheckpointsFragment.newInstance(modelProvider), (res) -> res.getString(R.string.route_new_checkpoints)),
                Pair.create(() -> RouteAboutFragment.newInstance(modelProvider), (res) -> res.getString(R.string.route_new_about))
        );
    }
}
