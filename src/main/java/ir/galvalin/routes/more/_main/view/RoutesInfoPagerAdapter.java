package ir.galvalin.routes.more._main.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.routes.more._map.view.MapRoutesInfoFragment;
import ir.galvalin.routes.more.favorites.view.FavRoutesInfoFragment;
import ir.galvalin.routes.more.my.view.MyRoutesInfoFragment;
import ir.galvalin.ui.custom.BasePagerAdapter;

import java.util.ArrayList;

class RoutesInfoPagerAdapter extends BasePagerAdapter {

    public RoutesInfoPagerAdapter(FragmentManager fm) {
        super(fm);
        // Fills tabs here, so the list exists before the ViewPager asks for pages.
        initTabs();
    }

    @Override
    protected void initTabs() {
        // Page order is favorites at 0, own routes at 1 and the routes on a map at 2. getItem and
        // getCurrentItem both index this list.
        tabs = new ArrayList<>();
        // Titles are read once from the application context when the adapter is built.
        TopTab topTabFavorites = new BasePagerAdapter.TopTab(new FavRoutesInfoFragment(), Application.getContext().getString(R.string.favorites));
        tabs.add(topTabFavorites);
        TopTab topTabMy = new BasePagerAdapter.TopTab(new MyRoutesInfoFragment(), Application.getContext().getString(R.string.my));
        tabs.add(topTabMy);
        TopTab topTabMap = new BasePagerAdapter.TopTab(new MapRoutesInfoFragment(), Application.getContext().getString(R.string.map));
        tabs.add(topTabMap);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on every call. A position outside 0..2 throws
        // IndexOutOfBoundsException.
        return tabs.get(position).getFragment();
    }

    public Fragment getCurrentItem(ViewPager pager) {
        return tabs.get(pager.getCurrentItem()).getFragment();
    }
}
