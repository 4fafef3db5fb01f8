/*
 * Supplies the pages of the started-route tab pager as a list of three pairs, in the order timer,
 * map and statistics. Each pair holds a factory that builds a new tab fragment and a function that
 * reads that tab's title from string resources.
 */
package ir.galvalin.routes.startedroutetabs.container.adapter;

import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.startedroutetabs.tabs.map.view.StartedRouteMapFragment;
import ir.galvalin.routes.startedroutetabs.tabs.statistics.view.StartedRouteStatisticsFragment;
import ir.galvalin.routes.startedroutetabs.tabs.timer.view.StartedRouteTimerFragment;
import ir.galvalin.ui.custom.BaseTabViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.Factory;

public final class StartedRouteTabsAdapter extends BaseTabViewAdapter
{
	public StartedRouteTabsAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public List<Pair<Factory<BaseFragment>, Function<Resources, CharSequence>>> getItems()
	{
		// The casts give each method reference and lambda a Factory or Function target type;
		// passed straight to the generic Pair.create, they would have no functional interface to
		// target. Arrays.asList returns a fixed-size list, so callers cannot add or remove tabs
		// from it.
		return Arrays.asList(
				Pair.create((Factory<BaseFragment>) StartedRouteTimerFragment::new,
						(Function<Resources, CharSequence>) res ->
						res.getText(R.string.route_started_tab_name_timer)),
				Pair.create((Factory<BaseFragment>) StartedRouteMapFragment::new,
						(Function<Resources, CharSequence>) res ->
						res.getText(R.string.route_started_tab_name_map)),
				Pair.create((Factory<BaseFragment>) StartedRouteStatisticsFragment::new,
						(Function<Resources, CharSequence>) res ->
						res.getText(R.string.route_started_tab_name_stats))
		);
	}
}
