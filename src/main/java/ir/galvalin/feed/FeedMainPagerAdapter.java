/*
 * Supplies the three pages of the signed-in feed, each titled from a string resource. The first is
 * a topic list built from saved theme, sort and filter preferences. The second is a user events
 * page that receives the shared floating action menu, and the third is a communities page. The
 * constructor fills tabs right after super, and getItem returns the stored fragment at the given
 * position.
 */
package ir.galvalin.feed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.communities.views.CommunitiesFragment;
import ir.galvalin.feed.feed.views.UserEventsFragment;
import ir.galvalin.feed.topics.filter.Filter;
import ir.galvalin.feed.topics.views.TopicsFragment;
import ir.galvalin.main.views.BaseMainPagerAdapter;

import java.util.ArrayList;

public class FeedMainPagerAdapter extends BaseMainPagerAdapter {

    private final FloatingActionsMenu tapeFabMenu;

    public FeedMainPagerAdapter(FragmentManager fm, FloatingActionsMenu tapeFabMenu) {
        super(fm);
        this.tapeFabMenu = tapeFabMenu;
        // tapeFabMenu must be assigned before initTabs, which passes it to the user events page.
        initTabs();
    }

    @Override
    protected void initTabs() {
        tabs = new ArrayList<>();

        Filter defaultFilter = new Filter();
        defaultFilter.initFromPreferences();
        TopicsFragment topicsFragment = TopicsFragment.getInstance(
                Preferences.loadThemeId(),
                Preferences.loadTopicSortId(),
                defaultFilter);

        tabs.add(new TopTab(topicsFragment, Application.getContext().getString(R.string.themes)));

        UserEventsFragment tapeFragment = new UserEventsFragment();
        tapeFragment.setTapeFabMenu(tapeFabMenu);
        tabs.add(new TopTab(tapeFragment, Application.getContext().getString(R.string.tape)));
        tabs.add(new TopTab(new CommunitiesFragment(), Application.getContext().getString(R.string.communities)));
    }

    @Override
    public Fragment getItem(int position) {
        // Positions follow insertion order: 0 topics, 1 user events, 2 communities; an
        // out-of-range index throws from the list.
        return tabs.get(position).getFragment();
    }
}
