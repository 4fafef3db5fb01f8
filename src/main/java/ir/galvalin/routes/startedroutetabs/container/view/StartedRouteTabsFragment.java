/*
 * Hosts the started-route screen: a pager with timer, map and statistics tabs, a sliding tab strip
 * and a GPS warning banner. It builds one StartedRouteModel when attached. It passes that model to
 * its presenter and returns the same instance from provideModel. As the presenter's view, it
 * toggles the banner and rewinds the main activity's bottom tab item. The pager adapter's state is
 * written to the instance bundle on save and read back in setUpView when the fragment is
 * recreated.
 */
package ir.galvalin.routes.startedroutetabs.container.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.routes.startedroutetabs.IStartedRouteModelProvider;
import ir.galvalin.routes.startedroutetabs.container.adapter.StartedRouteTabsAdapter;
import ir.galvalin.routes.startedroutetabs.container.presenter.IStartedRouteTabsPresenter;
import ir.galvalin.routes.startedroutetabs.container.presenter.StartedRouteTabsPresenter;
import ir.galvalin.routes.startedroutetabs.model.IStartedRouteModel;
import ir.galvalin.routes.startedroutetabs.model.StartedRouteModel;
import ir.galvalin.tracking.repository.TrackingSpeedRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.utils.Utils;

public final class StartedRouteTabsFragment
		extends BaseMainFragment<Void, IStartedRouteTabsPresenter>
		implements IStartedRouteTabsView, IBaseBottomTabItem, IStartedRouteModelProvider {
	/**
	 * Bundle key under which onSaveInstanceState stores the pager adapter state and setUpView
	 * reads it back.
	 */
	private static final String
			PAGER_ADAPTER_SAVED_DATA_KEY = "ir.galvalin.routes.startedroutetabs.container.view.StartedRouteTabsFragment.PAGER_ADAPTER_SAVED_DATA_EXTRA";
	@BindView(R.id.gps_warning)
	View gpsWarning;
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.tabs)
	SlidingTabLayout tabs;
	private StartedRouteTabsAdapter adapter;
	private IStartedRouteModel providedModel;

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_started_route_tabs;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// createPresenter passes this field to the presenter, so it must be set before the
		// presenter is built. Each attach replaces it with a new model.
		providedModel = new StartedRouteModel(requireContext(), TrackingStatsRepository.getInstance(), TrackingSpeedRepository.getInstance());
	}

	@Override
	public IStartedRouteTabsPresenter createPresenter() {
		return new StartedRouteTabsPresenter(this, providedModel);
	}

	@Override
	protected View getInsetShiftedView() {
		return tabs;
	}

	@Override
	public void setUpView(@Nullable Bundle savedInstanceState) {
		super.setUpView(savedInstanceState);
		// The tab fragments are placed in the child fragment manager, which nests them inside this
		// fragment. The field keeps the adapter for onSaveInstanceState and getVisibleFragment.
		final StartedRouteTabsAdapter adapter = this.adapter = new StartedRouteTabsAdapter(getChildFragmentManager());

		pager.setAdapter(adapter);
		tabs.setViewPager(pager);

		// Only on recreation: the state saved under the key is restored into the freshly attached
		// adapter.
		if (savedInstanceState != null) {
			Utils.restoreFragmentStatePagerAdapter(
					savedInstanceState.getParcelable(PAGER_ADAPTER_SAVED_DATA_KEY),
					this.adapter);
		}
	}

	@OnClick(R.id.gps_warning)
	void onGpsWarningClick() {
		getPresenter().onGpsWarningClick();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The adapter is set in setUpView, so nothing is saved when setUpView has not run.
		if (adapter != null) {
			outState.putParcelable(PAGER_ADAPTER_SAVED_DATA_KEY, adapter.saveState());
		}
	}

	@Override
	public void showGpsSignalWarning(boolean show) {
		Utils.setViewVisibleOrGone(gpsWarning, show);
	}

	@Override
	public void navigateToRouteStartScreen() {
		getMainActivity().rewindBottomItem();
	}

	@Override
	public void switchMode() {

	}

	@Override
	public RecyclerView getRecyclerView() {
		return null;
	}

	@Override
	public BaseFragment getFragment() {
		return this;
	}

	@Override
	public BaseMainFragment<?, ?> getVisibleFragment() {
		// The pager's current page is returned only when it is a BaseMainFragment, otherwise null.
		final BaseFragment fragment = adapter.getCurrentItem(pager);
		return fragment instanceof BaseMainFragment ? (BaseMainFragment<?, ?>) fragment : null;
	}

	@Override
	public IStartedRouteModel provideModel() {
		return providedModel;
	}
}
