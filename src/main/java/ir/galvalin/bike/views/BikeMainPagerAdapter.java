/*
 * Supplies a pager with the three top tabs of the bike section: a bikes list, a vendors list, and
 * a for-sale list whose sort order, direction and filter are read from saved preferences. The tabs
 * are built once, in the constructor, and getItem hands out the fragment stored in each tab.
 */
package ir.galvalin.bike.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.bikes.views.BikesFragment;
import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.bike.sale.views.SaleBikesFragment;
import ir.galvalin.bike.vendors.views.VendorsFragment;
import ir.galvalin.main.views.BaseMainPagerAdapter;

import java.util.ArrayList;

public class BikeMainPagerAdapter extends BaseMainPagerAdapter {

    public BikeMainPagerAdapter(FragmentManager fm) {
        super(fm);

        // Runs right after super(fm), so tabs is filled before any getItem call reads it.
        initTabs();
    }

    @Override
    protected void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TopTab(new BikesFragment(), Application.getContext().getString(R.string.bikes)));
        tabs.add(new TopTab(new VendorsFragment(), Application.getContext().getString(R.string.vendors)));

        Filter filter = new Filter();
        // The filter is loaded when the tabs are built, so the sale tab opens with the last saved
        // filter.
        filter.initFromPreferences();

        tabs.add(new TopTab(SaleBikesFragment.getInstance(Preferences.loadSaleBikesSortId(), Preferences.loadSaleBikesSortDirection(), filter),
                Application.getContext().getString(R.string.bike_sale_tab_title)));
    }

    @Override
    public Fragment getItem(int position) {
        // Position is the tab index in the order added: 0 bikes, 1 vendors, 2 sale.
        return tabs.get(position).getFragment();
    }
}
