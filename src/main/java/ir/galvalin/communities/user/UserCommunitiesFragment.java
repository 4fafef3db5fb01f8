/*
 * Hosts a bottom-tab screen with a view pager of member and admin communities plus search and back
 * buttons. After the layout is set up, adjustView creates the adapter, attaches the pager to the
 * sliding tabs and installs a listener. That listener hides the previously selected page's
 * fragment and shows the new one. Show events from the host are forwarded to whichever page is
 * current, and on resume the create button is shown only on the admin page.
 */
package ir.galvalin.communities.user;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.search.SearchPagerFragment;
import ir.galvalin.utils.StringUtils;

public final class UserCommunitiesFragment extends BaseFragment implements IBaseBottomTabItem {
    /**
     * Must match the admin tab's index in UserCommunitiesAdapterMain, which adds it second.
     */
    private static final int ADMIN_COMMUNITIES_FRAGMENT_POSITION = 1;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.create_new_community)
    FloatingActionButton createNewCommunity;


    /**
     * Stays null until adjustView runs initSlidingTab.
     */
    private UserCommunitiesAdapterMain adapter;


    @OnClick(R.id.search)
    void onSearchClick() {
        getMainActivity().addBottomItem(new SearchPagerFragment());
    }


    @OnClick(R.id.back)
    void onBackClick() {
        getMainActivity().onBackPressed();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_user_communities;
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }


    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        initSlidingTab();
    }

    private void initSlidingTab() {
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view);
        adapter = new UserCommunitiesAdapterMain(getChildFragmentManager(), createNewCommunity);
        pager.setAdapter(adapter);
        // Removes earlier listeners so a repeated setup does not stack hide and show callbacks.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Captured once when the listener is created, then updated on every selection.
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseMainFragment) adapter.instantiateItem(pager, currentPosition)).onFragmentHide();
                ((BaseMainFragment) adapter.instantiateItem(pager, position)).onFragmentShow();
                // Swiping from 0 to 1 hides the fragment at 0, shows the one at 1, then stores 1
                // for the next change.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set, so the tabs can read the pager's pages.
        tabs.setViewPager(pager);
    }

    @Override
    public void onFragmentShow() {
        getVisibleFragment().onFragmentShow();
    }

    @Nullable
    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // Returns null before initSlidingTab has run or once the bound views are cleared; the cast
        // requires every page to be a BaseMainFragment.
        return adapter != null && pager != null ? (BaseMainFragment<?, ?>) adapter.instantiateItem(pager, pager.getCurrentItem()) : null;
    }

    @Override
    public void onFragmentHide() {
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void switchMode() {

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
    public void onResume() {
        super.onResume();
        // Position 1 makes the button visible and 0 hides it. The page listener above does not
        // change the button's visibility.
        createNewCommunity.setVisibility(pager.getCurrentItem() == ADMIN_COMMUNITIES_FRAGMENT_POSITION ? View.VISIBLE : View.GONE);
    }
}
