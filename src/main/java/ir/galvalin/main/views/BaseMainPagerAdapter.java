package ir.galvalin.main.views;

import androidx.fragment.app.FragmentManager;

import ir.galvalin.ui.custom.BasePagerAdapter;

/**
 * Pager adapter of the main screens' top tabs (SlidingTabLayout); the tabs and their titles come
 * from BasePagerAdapter.
 */
public abstract class BaseMainPagerAdapter extends BasePagerAdapter {

    public BaseMainPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
