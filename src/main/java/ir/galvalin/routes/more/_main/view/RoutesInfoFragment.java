/*
 * Shows three route pages in a ViewPager linked to a SlidingTabLayout, with a close button that
 * acts as back. The binding class fills appBar, pager and tabs and sends close clicks to
 * onExitClick. adjustView then runs initSlidingTab, which creates the adapter, keeps all pages
 * loaded, hides the keyboard on each page change and links the tab strip. getVisibleFragment reads
 * the adapter, so it needs adjustView to have run first; before that, adapter is null and the call
 * throws NullPointerException.
 */
package ir.galvalin.routes.more._main.view;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.routes.more._main.model.RoutesInfoModel;
import ir.galvalin.routes.more._main.presenter.IRoutesInfoPresenter;
import ir.galvalin.routes.more._main.presenter.RoutesInfoPresenter;

/**
 * Tabbed host for the favorite routes, own routes and routes map pages. As a bottom-tab item, its
 * visible fragment is the selected page.
 */
public class RoutesInfoFragment extends BaseMainFragment
        implements IRoutesInfoView, IBaseBottomTabItem {
    private RoutesInfoPagerAdapter adapter;
    @BindView(R.id.htab_appbar)
    View appBar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    public static RoutesInfoFragment getInstance() {
        return new RoutesInfoFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_routes_info;
    }

    @OnClick(R.id.close)
    void onExitClick() {
        // Closing goes through the activity's back handling, so it leaves the same way the system
        // back button does.
        requireActivity().onBackPressed();
    }

    @Override
    protected View getInsetShiftedView() {
        return appBar;
    }

    @Override
    public IRoutesInfoPresenter createPresenter() {
        return new RoutesInfoPresenter(this, new RoutesInfoModel());
    }


    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        // Needs pager and tabs already bound, or the calls inside throw NullPointerException.
        initSlidingTab();
    }

    private void initSlidingTab() {
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new RoutesInfoPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Keeps every page alive (three here), so switching tabs never recreates one.
        pager.setOffscreenPageLimit(adapter.getCount());
        // Removes listeners from earlier calls so keyboard-hiding listeners do not pile up when
        // the view is set up again.
        pager.clearOnPageChangeListeners();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // An input keyboard opened on one page would otherwise stay open over the next
                // page.
                requireBaseActivity().hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Links the tab strip only after the pager has its adapter and listener.
        tabs.setViewPager(pager);
    }


    @Override
    public void switchMode() {

    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // The cast needs every page to be a BaseMainFragment, or it throws ClassCastException. For
        // example, with the map tab selected, getCurrentItem is 2 and the map page is returned.
        return (BaseMainFragment<?, ?>) adapter.getCurrentItem(pager);
    }

    @Override
    public MainActivity getMainActivity() {
        // Returns null while detached. It throws ClassCastException if the host is another
        // activity type.
        return (MainActivity) getActivity();
    }

    @Override
    public void onFragmentHide() {
        MainActivity activity = getMainActivity();
        // Hiding can happen while detached, when there is no activity to reach.
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        // This host has no list of its own, so it reports none.
        return null;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

}
