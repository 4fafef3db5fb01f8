/*
 * Shows a tabbed pager over a list of models, one SpecificationsFragment per tab, under a toolbar.
 * View setup wires the sliding tab strip to the pager and tracks page changes, so the page being
 * left gets onFragmentHide and the newly selected page gets onFragmentShow. getCurrentFragment
 * returns the page at the pager's position; the back button and MainSpecificationsFragment both
 * use it.
 */
package ir.galvalin.specifications.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.app.Application;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.specifications.SpecificationsMainPagerAdapter;

import java.util.ArrayList;

/**
 * One tab per model, plus a back button. Models must be supplied through getInstance before the
 * view is built; they are kept, as JSON, in the arguments, so a recreated fragment reads them back.
 */
public final class PagerSpecificationsFragment extends BaseFragment {
    private static final String ARG_MODELS = "models";

    @BindView(R.id.toolbar)
    View toolbar;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    private SpecificationsMainPagerAdapter adapter;

    private ArrayList<Model> models;

    public static PagerSpecificationsFragment getInstance(ArrayList<Model> models) {
        PagerSpecificationsFragment pagerSpecificationsFragment = new PagerSpecificationsFragment();
        pagerSpecificationsFragment.models = models;
        Bundle args = new Bundle();
        args.putString(ARG_MODELS, Application.getGson().toJson(models));
        pagerSpecificationsFragment.setArguments(args);
        return pagerSpecificationsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The TypeToken keeps the element type, so Gson builds Model objects rather than generic
        // maps. The field is filled only when it is still empty.
        if (models == null && getArguments() != null)
            models = Application.getGson().fromJson(getArguments().getString(ARG_MODELS), new TypeToken<ArrayList<Model>>() {}.getType());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @OnClick(R.id.back)
    void onBackClick() {
        // Back is forwarded through the current page's activity. With no adapter or pager yet, the
        // click does nothing.
        BaseMainFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.getMainActivity().onBackPressed();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_specifications_pager;
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
        initSlidingTab();
    }

    private void initSlidingTab() {
        tabs.setDistributeEvenly(false);
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
        tabs.setCustomTabView(R.layout.tab_view);
        // Requires models to be set, either by getInstance or by onCreate. The child fragment
        // manager places the pages under this fragment.
        adapter = new SpecificationsMainPagerAdapter(getChildFragmentManager(), models);
        pager.setAdapter(adapter);
        // The limit equals adapter.getCount(). When that equals the tab count, for example 3,
        // every page stays within the limit of any other page, so no page view is torn down while
        // swiping.
        pager.setOffscreenPageLimit(adapter.getCount());
        // Clears earlier listeners, so a repeated setup does not leave a second listener sending
        // duplicate show and hide calls.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Holds the previously selected position so that onPageSelected can hide it. It starts
            // at the pager's current item when the listener is built.
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseMainFragment) adapter.getItem(currentPosition)).onFragmentHide();
                ((BaseMainFragment) adapter.getItem(position)).onFragmentShow();
                // For example, moving from tab 0 to tab 2 hides page 0, shows page 2 and records 2
                // for the next change. The casts require every page to be a BaseMainFragment.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Connected only after the adapter is set on the pager.
        tabs.setViewPager(pager);
    }

    public BaseMainFragment getCurrentFragment() {
        // Returns null before the view is set up, and after unbind has cleared pager.
        if (adapter != null && pager != null)
            return (BaseMainFragment) adapter.getItem(pager.getCurrentItem());
        else
            return null;
    }
}
