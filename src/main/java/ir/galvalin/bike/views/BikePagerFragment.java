/*
 * Hosts the bike section's tab pager and search button, and passes show events to whichever page
 * is current. initSlidingTab, run from adjustView, builds a fresh adapter, keeps every page alive,
 * and installs a listener that hides the old page and shows the new one on each selection. getPage
 * fetches pages through the adapter, so getVisibleFragment returns null until the adapter and
 * pager exist.
 */
package ir.galvalin.bike.views;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.search.SearchPagerFragment;
import ir.galvalin.utils.StringUtils;

public final class BikePagerFragment extends BaseFragment implements IBaseBottomTabItem {
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.toolbar_layout)
    View toolbarLayout;

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindDimen(R.dimen.search_icon_width)
    int searchIconWidth;

    private BikeMainPagerAdapter adapter;

    @OnClick(R.id.search)
    public void onSearchClick() {
        // Search opens as a new bottom item on top of this fragment.
        getMainActivity().addBottomItem(new SearchPagerFragment());
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbarLayout;
    }

    @Override
    protected void adjustView(View mainView) {
        super.adjustView(mainView);

        initSlidingTab();
    }

    private void initSlidingTab() {
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view);
        adapter = new BikeMainPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // The limit equals the page count (3 here), so no tab fragment is destroyed while the user
        // switches tabs.
        pager.setOffscreenPageLimit(adapter.getCount());
        // Clearing first stops a repeated adjustView from stacking listeners that would fire show
        // and hide more than once per swipe.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the last selected position so onPageSelected knows which page to hide.
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int newPosition) {
                // For example, moving from tab 0 to tab 2 hides page 0, shows page 2, then stores
                // 2.
                getPage(currentPosition).onFragmentHide();
                getPage(newPosition).onFragmentShow();
                currentPosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabs.setViewPager(pager);
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return adapter != null && pager != null ? getPage(pager.getCurrentItem()) : null;
    }

    private BaseMainFragment<?, ?> getPage(int position) {
        // The cast requires every page to be a BaseMainFragment; any other page type throws
        // ClassCastException.
        return (BaseMainFragment<?, ?>) adapter.instantiateItem(pager, position);
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void switchMode() {

    }

    @Override
    public void onFragmentShow() {
        BaseMainFragment<?, ?> fragment = getVisibleFragment();

        if (fragment != null) {
            // Only the current page is told it is shown; onFragmentHide here does nothing.
            fragment.onFragmentShow();
        }
    }

    @Override
    public void onFragmentHide() {

    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_bike;
    }
}
