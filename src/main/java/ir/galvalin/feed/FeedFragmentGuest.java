/*
 * Guest variant of the topic list with its own layout, a bound toolbar, and a search button that
 * calls the inherited goToSearch. getInstance sets both the fields and the arguments from the same
 * theme, sort and filter values.
 */
package ir.galvalin.feed;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.views.TopicsFragment;

public final class FeedFragmentGuest extends TopicsFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Assigns the inherited theme, sort and filter fields on the new instance and in its arguments.
     */
    public static FeedFragmentGuest getInstance(String themeId, String sortId, Filter filter) {
        FeedFragmentGuest fragment = new FeedFragmentGuest();
        fragment.themeId = themeId;
        fragment.sortId = sortId;
        fragment.filter = filter;
        fragment.setArguments(createArguments(themeId, sortId, filter));
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        // Overrides the inherited layout id; this layout must contain the toolbar and search ids,
        // or binding throws.
        return R.layout.fragment_tape_guest;
    }

    @OnClick(R.id.search)
    public void onSearchClick() {
        goToSearch();
    }


}
