package ir.galvalin.actions;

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

/**
 * Bottom tab holding the user's activities (the notifications and the dialogs lists) in a
 * ViewPager. Each page must be a BaseMainFragment, or the casts below throw ClassCastException.
 */
public final class ActionsPagerFragment extends BaseFragment implements IBaseBottomTabItem {

    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    private ActionsMainPagerAdapter adapter;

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
        tabs.setDistributeEvenly(false);
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view);
        // Uses the child fragment manager, so the page fragments belong to this fragment.
        adapter = new ActionsMainPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Tells the page being left that it is hidden, then tells the newly selected page that
            // it is shown.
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

    /**
     * The page the pager shows, or null before the pager is set up.
     */
    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return adapter != null && pager != null ? (BaseMainFragment) adapter.instantiateItem(pager, pager.getCurrentItem()) : null;
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * Passed on to the shown page, so its seen notifications are caught when the tab comes back.
     */
    @Override
    public void onFragmentShow() {
        BaseMainFragment<?, ?> visibleFragment = getVisibleFragment();
        if (visibleFragment != null)
            visibleFragment.onFragmentShow();
    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        getMainActivity().onBackPressed();
    }

    @Override
    public void onFragmentHide() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_actions;
    }

    @Override
    public void switchMode() {

    }
}
