/*
 * Supplies the three friends tabs to a view pager: all friends, incoming and outcoming. Each tab
 * pairs its fragment with a title read from string resources through the application context.
 */
package ir.galvalin.friends;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.friends.friends.views.FriendsFragment;
import ir.galvalin.friends.incoming.views.IncomingFragment;
import ir.galvalin.friends.outcoming.view.OutcomingFragment;
import ir.galvalin.main.views.BaseMainPagerAdapter;

import java.util.ArrayList;

public class FriendsMainPagerAdapter extends BaseMainPagerAdapter {

    public FriendsMainPagerAdapter(FragmentManager fm) {
        super(fm);
        // Tabs are built in the constructor, right after super, so the list is filled before the
        // pager first asks for items.
        initTabs();
    }

    @Override
    protected void initTabs() {
        // The order here is the page order: index 0 is all friends, 1 is incoming and 2 is
        // outcoming.
        tabs = new ArrayList<>();
        tabs.add(new TopTab(new FriendsFragment(),
                Application.getContext().getString(R.string.all_friends)));
        tabs.add(new TopTab(new IncomingFragment(),
                Application.getContext().getString(R.string.incoming)));
        tabs.add(new TopTab(new OutcomingFragment(),
                Application.getContext().getString(R.string.outcoming)));
    }

    @Override
    public Fragment getItem(int i) {
        // Hands back the fragment held by the tab at that index; an index outside 0 to 2 makes the
        // list throw IndexOutOfBoundsException.
        return tabs.get(i).getFragment();
    }
}
