/*
 * Supplies the search pager with seven tabs, each pairing a new search fragment with a title read
 * from the application context. getItem returns the fragment already stored for a position and
 * does not create a new one. The constructor calls initTabs right after super, so the list is
 * filled before the pager asks for items. List order fixes the positions: 0 top, 1 users, 2
 * vendors, 3 models, 4 clubs, 5 companies, 6 communities.
 */
package ir.galvalin.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.main.views.BaseMainPagerAdapter;
import ir.galvalin.search.clubs.views.ClubsSearchFragment;
import ir.galvalin.search.communities.views.CommunitiesSearchFragment;
import ir.galvalin.search.companies.views.CompaniesSearchFragment;
import ir.galvalin.search.models.views.ModelsSearchFragment;
import ir.galvalin.search.top.views.TopSearchFragment;
import ir.galvalin.search.users.views.UsersSearchFragment;
import ir.galvalin.search.vendors.views.VendorsSearchFragment;

import java.util.ArrayList;

public class SearchMainPagerAdapter extends BaseMainPagerAdapter {
    public SearchMainPagerAdapter(FragmentManager fm) {
        super(fm);
        initTabs();
    }

    @Override
    protected void initTabs() {

        // A new list is assigned, so a second call replaces every tab along with its fragment
        // instances.
        tabs = new ArrayList<>();
        tabs.add(new TopTab(new TopSearchFragment(),
                Application.getContext().getString(R.string.search_top)));
        tabs.add(new TopTab(new UsersSearchFragment(),
                Application.getContext().getString(R.string.search_users)));
        tabs.add(new TopTab(new VendorsSearchFragment(),
                Application.getContext().getString(R.string.search_vendors)));
        tabs.add(new TopTab(new ModelsSearchFragment(),
                Application.getContext().getString(R.string.search_models)));
        tabs.add(new TopTab(new ClubsSearchFragment(),
                Application.getContext().getString(R.string.clubs)));
        tabs.add(new TopTab(new CompaniesSearchFragment(),
                Application.getContext().getString(R.string.companies)));
        tabs.add(new TopTab(new CommunitiesSearchFragment(),
                Application.getContext().getString(R.string.communities)));
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside 0 to 6 throws IndexOutOfBoundsException from the list.
        return tabs.get(position).getFragment();
    }
}
