/*
 * Hosts the finish-trip screen: a tabbed pager of about-trip and points pages, with save and
 * delete buttons. It builds one ITripFinishTabsModel in onAttach, hands it to its presenter, and
 * exposes the same instance through provideModel. Button clicks go to the presenter, which calls
 * navigateToUnstarted after a successful save or delete. The pager adapter's state is written to
 * the instance bundle under one key and read back under that same key in setUpView.
 */
package ir.galvalin.routes.tripfinishtabs.container.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.routes.tripfinishtabs.ITripFinishModelProvider;
import ir.galvalin.routes.tripfinishtabs.container.adapter.TripFinishTabsAdapter;
import ir.galvalin.routes.tripfinishtabs.container.presenter.ITripFinishTabsPresenter;
import ir.galvalin.routes.tripfinishtabs.container.presenter.TripFinishTabsPresenter;
import ir.galvalin.routes.tripfinishtabs.model.ITripFinishTabsModel;
import ir.galvalin.routes.tripfinishtabs.model.TripFinishTabsModel;
import ir.galvalin.tracking.repository.TrackingLocationRepository;
import ir.galvalin.tracking.repository.TrackingRepository;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.utils.Utils;

public final class TripFinishTabsFragment extends BaseMainFragment<Void, ITripFinishTabsPresenter> implements ITripFinishTabsView, IBaseBottomTabItem, ITripFinishModelProvider {

    /**
     * Bundle key shared by onSaveInstanceState and setUpView; both must use this constant for the
     * pager state to come back.
     */
    private static final String PAGER_ADAPTER_SAVED_DATA_KEY = "ir.galvalin.routes.tripfinishtabs.container.view.StartedRouteTabsFragment.PAGER_ADAPTER_SAVED_DATA_EXTRA";

    @BindView(R.id.app_bar_layout)
    View toolbarLayout;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    private TripFinishTabsAdapter adapter;

    /**
     * Replaced on each attach; null before the first onAttach.
     */
    private ITripFinishTabsModel providedModel;

    public TripFinishTabsFragment() {
    }

    public static TripFinishTabsFragment getInstance() {
        return new TripFinishTabsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The model is built here, ahead of the presenter, because createPresenter reads this
        // field. The application context is passed rather than the fragment's own context.
        providedModel = new TripFinishTabsModel(
                requireContext().getApplicationContext(),
                TrackingRepository.getInstance(),
                TrackingStatsRepository.getInstance(),
                TrackingLocationRepository.getInstance(),
                ServiceFabric.getPointService(),
                ServiceFabric.getTrackService()
        );
    }

    @Override
    public ITripFinishTabsPresenter createPresenter() {
        // Reads providedModel, so this must run after onAttach; otherwise the presenter receives
        // null.
        return new TripFinishTabsPresenter(this, providedModel, requireContext().getResources());
    }

    @Override
    public ITripFinishTabsModel provideModel() {
        return providedModel;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbarLayout;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_finishing_trip_tabs;
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        adapter = new TripFinishTabsAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

        // Only a recreated fragment has saved pager state. On first creation the bundle is null
        // and the pager starts at its first page.
        if (savedInstanceState != null) {
            Utils.restoreFragmentStatePagerAdapter(savedInstanceState.getParcelable(PAGER_ADAPTER_SAVED_DATA_KEY), adapter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PAGER_ADAPTER_SAVED_DATA_KEY, adapter.saveState());
    }

    @Override
    public void navigateToUnstarted() {
        // A successful save and a successful delete both end here, sending the main activity back
        // to its initial item.
        getMainActivity().rewindToInitialItem();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // Returns the pager's current page only if it is a BaseMainFragment. Any other page type,
        // or a null page, gives null.
        BaseFragment adapterCurrentItem = adapter.getCurrentItem(pager);
        return adapterCurrentItem instanceof BaseMainFragment ? (BaseMainFragment<?, ?>) adapterCurrentItem : null;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void switchMode() {

    }

    @OnClick(R.id.delete_button)
    void onDeleteClick() {
        getPresenter().onDeleteClick();
    }

    @OnClick(R.id.save_button)
    void onSaveButtonClick() {
        getPresenter().onSaveClick();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }
}
