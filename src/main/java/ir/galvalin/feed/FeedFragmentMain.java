/*
 * Signed-in feed screen: a ViewPager of tabbed child fragments under a sliding tab strip, plus a
 * floating action menu and a search button. adjustView wires the pager to a FeedMainPagerAdapter.
 * It also adds a page listener that tells the old page it is hidden and the new one it is shown.
 * getCurrentFragment exposes the selected page, which FeedFragment uses to forward show and hide.
 */
package ir.galvalin.feed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.search.SearchPagerFragment;

public final class FeedFragmentMain extends BaseFragment {
    @BindView(R.id.tape_fab_menu)
    FloatingActionsMenu tapeFabMenu;

    @BindView(R.id.coordinator_layout)
    View viewToPad;

    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    @BindDimen(R.dimen.search_icon_width)
    int searchIconWidth;

    @OnClick(R.id.search)
    void onSearchClick() {
        (getCurrentFragment()).getMainActivity().addBottomItem(new SearchPagerFragment());
    }

    private FeedMainPagerAdapter adapter;

    public FeedFragmentMain() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tape_main;
    }

    @Override
    protected void adjustView(View v) {
        super.adjustView(v);

        initSlidingTab();
    }

    private void initSlidingTab() {
        //adjust tabs look
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view_bage);

        adapter = new FeedMainPagerAdapter(getChildFragmentManager(), tapeFabMenu);
        pager.setAdapter(adapter);
        // Keeps every page alive off screen; with three tabs, a limit of 3 keeps all pages created
        // while swiping.
        pager.setOffscreenPageLimit(adapter.getCount());

        // Drops listeners left from any earlier adjustView, so show and hide are not sent twice
        // per page change.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Remembers the last selected page, starting from the pager's item when the listener
            // is created, so that page can be hidden on the next selection.
            private int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseMainFragment) adapter.getItem(currentPosition)).onFragmentHide();
                ((BaseMainFragment) adapter.getItem(position)).onFragmentShow();

                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setViewPager(pager);
    }

    public BaseMainFragment getCurrentFragment() {
        // Returns null until initSlidingTab has run, and after unbind clears the pager.
        if (adapter != null && pager != null)
            return (BaseMainFragment) adapter.getItem(pager.getCurrentItem());
        else
            return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The floating menu is visible only on the first page, index 0, and gone on every other
        // page.
        int currentPosition = pager.getCurrentItem();
        if (currentPosition == 0)
            tapeFabMenu.setVisibility(View.VISIBLE);
        else
            tapeFabMenu.setVisibility(View.GONE);
    }

}
