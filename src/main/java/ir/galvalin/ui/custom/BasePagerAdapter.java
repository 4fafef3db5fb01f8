package ir.galvalin.ui.custom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of tabs, each a fragment with its title. Subclasses fill tabs in
 * initTabs and return tabs.get(position).getFragment() from getItem.
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {

    protected List<TopTab> tabs;

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract void initTabs();

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    public static class TopTab {
        private final Fragment fragment;
        private final String title;

        public TopTab(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTitle() {
            return title;
        }
    }
}
