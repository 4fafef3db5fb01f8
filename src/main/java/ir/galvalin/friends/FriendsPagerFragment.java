/*
 * Friends screen shown as a bottom tab, with a view pager of three friend lists under a sliding
 * tab strip, a toolbar and a back button. The pager is wired in adjustView. A page-change listener
 * then tells the page being left to hide and the newly selected page to show, so each page's hooks
 * follow the selection. This tab's own show, hide and mode hooks do nothing.
 */
package ir.galvalin.friends;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.utils.StringUtils;

public final class FriendsPagerFragment extends BaseFragment implements IBaseBottomTabItem {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    private FriendsMainPagerAdapter adapter;

    public static FriendsPagerFragment getInstance() {
        return new FriendsPagerFragment();
    }

    @Override
    protected View getInsetShiftedView() {
        // The toolbar is the view shifted for window insets.
        return toolbar;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        initSlidingTab();
    }

    private void initSlidingTab() {
        tabs.setDistributeEvenly(false);
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view);
        // A new adapter is created on each adjustView, using the child fragment manager so the
        // pages belong to this fragment.
        adapter = new FriendsMainPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Old listeners are cleared first, so a repeated adjustView does not add a second listener
        // that would send duplicate hide and show calls.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previous page. For example, moving from page 0 to page 2 hides page 0,
            // shows page 2 and stores 2. Both casts below require every page to extend
            // BaseMainFragment.
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseMainFragment) adapter.instantiateItem(pager, currentPosition)).onFragmentHide();
                ((BaseMainFragment) adapter.instantiateItem(pager, position)).onFragmentShow();
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setViewPager(pager);
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        // Returns null before the adapter and pager are set, which makes requireVisibleFragment
        // throw.
        return adapter != null && pager != null ? (BaseMainFragment) adapter.instantiateItem(pager, pager.getCurrentItem()) : null;
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Matches the interface default.
     */
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onFragmentShow() {

    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        // The back arrow hands off to the activity's back handling.
        getMainActivity().onBackPressed();
    }

    @Override
    public void onFragmentHide() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_friends;
    }

    @Override
    public void switchMode() {

    }
}
