/*
 * Supplies the pages of a two-tab pager: members' communities first, then communities the user
 * administers. The admin tab receives the floating create button so it can control it. Tabs are
 * built once, in the constructor.
 */
package ir.galvalin.communities.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.communities.user.views.AdminCommunitiesFragment;
import ir.galvalin.communities.user.views.MemberCommunitiesFragment;
import ir.galvalin.main.views.BaseMainPagerAdapter;

import java.util.ArrayList;

public class UserCommunitiesAdapterMain extends BaseMainPagerAdapter {
    private final FloatingActionButton createNewCommunity;

    public UserCommunitiesAdapterMain(FragmentManager fm, FloatingActionButton createNewCommunity) {
        super(fm);
        this.createNewCommunity = createNewCommunity;
        // Runs only after the field is assigned, because initTabs passes createNewCommunity to the
        // admin tab.
        initTabs();
    }

    @Override
    protected void initTabs() {
        // Order fixes the positions: index 0 is the member tab, index 1 the admin tab.
        tabs = new ArrayList<>();
        tabs.add(new TopTab(new MemberCommunitiesFragment(), Application.getContext().getString(R.string.community_member)));
        tabs.add(new TopTab(AdminCommunitiesFragment.getInstance(createNewCommunity),
                Application.getContext().getString(R.string.community_admin)));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so repeated calls for one position yield the same fragment.
        return tabs.get(position).getFragment();
    }
}
