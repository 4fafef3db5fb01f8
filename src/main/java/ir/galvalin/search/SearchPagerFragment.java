/*
 * Shows a search box above a tab pager of search fragments and passes each typed query to every
 * tab. initToolbar wires the search view: every text change posts one SearchTask per tab to a
 * handler, delayed 700 ms. adjustView builds the adapter, the pager listener and the tab strip. On
 * a page change, the previous page is told it is hidden and the new one that it is shown.
 * onDestroyView removes all pending tasks.
 */
package ir.galvalin.search;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;
import ir.galvalin.utils.StringUtils;

public final class SearchPagerFragment extends BaseFragment implements IBaseBottomTabItem {
    @BindView(R.id.toolbar_layout) View toolbarLayout;
    @BindView(R.id.search_view) SearchView searchView;

    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.tabs) SlidingTabLayout tabs;

    @BindString(R.string.search_hint_input) String searchHint;

    /**
     * Set in initSlidingTab and null before that, which getVisibleFragment checks; the query
     * listener reads it when the text changes, not when the listener is registered.
     */
    private SearchMainPagerAdapter adapter;
    private Handler handler;
    /**
     * The SearchView's inner text field, found in initToolbar; it is passed to every SearchTask
     * and written by setSearchText.
     */
    private EditText searchSrcText;

    @Override
    protected View getInsetShiftedView() {
        return toolbarLayout;
    }

    @OnClick(R.id.back)
    void onHomeButtonClick() {
        getMainActivity().onBackPressed();
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
        initSlidingTab();
    }

    @Override
    public void onDestroyView() {
        // A null token makes removeCallbacksAndMessages drop every pending callback on this
        // handler, so no queued SearchTask runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        searchSrcText = searchView.findViewById(R.id.search_src_text);
        // A Handler built without a Looper posts to the looper of the thread that creates it.
        handler = new Handler();

        BaseSearchActivity.adjustSearchView(requireBaseActivity(), searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // One task per tab: with seven tabs, each keystroke posts seven tasks. Tasks from
                // earlier keystrokes stay queued, and each batch runs 700 ms after its own
                // keystroke.
                for (int index = 0; index < adapter.getCount(); index++) {
                    // The cast requires every page fragment to extend BaseSearchFragment, since
                    // each one's searcher is handed to its task.
                    handler.postDelayed(
                            new BaseSearchActivity.SearchTask(newText, searchSrcText,
                                    ((BaseSearchFragment) adapter.instantiateItem(pager, index)).getSearcher()),
                            700);
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        searchSrcText.setHint(searchHint);

        // The same local is reused for the voice and close buttons; either may be absent, so each
        // lookup is null-checked before it is tinted black.
        ImageView searchPlate = searchView.findViewById(R.id.search_voice_btn);
        if (searchPlate != null) {
            searchPlate.setColorFilter(Color.BLACK);
        }

        searchPlate = searchView.findViewById(R.id.search_close_btn);
        if (searchPlate != null) {
            searchPlate.setColorFilter(Color.BLACK);
        }
    }

    private void initSlidingTab() {
        tabs.setDistributeEvenly(false);

        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.black));

        tabs.setCustomTabView(R.layout.tab_view);
        tabs.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.tab_title_dark), ContextCompat.getColor(requireContext(), R.color.black));

        adapter = new SearchMainPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Removes listeners left from any earlier setup, so only the one below reacts to page
        // changes.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Set when the listener object is created, to the pager's page at that moment;
            // afterwards it tracks the last selected page.
            int currentPosition = pager.getCurrentItem();

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                ((BaseMainFragment) adapter.instantiateItem(pager, currentPosition)).onFragmentHide();
                ((BaseMainFragment) adapter.instantiateItem(pager, i)).onFragmentShow();
                // Updated after notifying, so the next selection hides this page; moving from page
                // 0 to page 2 hides 0, shows 2 and stores 2.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps all seven pages attached off screen, so every tab's fragment stays alive to
        // receive its posted search.
        pager.setOffscreenPageLimit(adapter.getCount());
        tabs.setViewPager(pager);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_pager_search;
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onFragmentShow() {
    }

    @Override
    public void onFragmentHide() {
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {

        // Returns null until initSlidingTab has set the adapter, or after the pager is unbound.
        if (adapter != null && pager != null) {
            return (BaseMainFragment<?, ?>) adapter.instantiateItem(pager, pager.getCurrentItem());
        } else {
            return null;
        }
    }

    public void setSearchText(String text) {
        // Works only after initToolbar has set searchSrcText; setting the text also fires
        // onQueryTextChange and so schedules searches on every tab.
        searchSrcText.setText(text);
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void switchMode() {

    }
}
