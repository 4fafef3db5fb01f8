/*
 * Serves a fixed list of InstructionFragment pages to a ViewPager, returning the list's own
 * instances by position.
 */
package ir.galvalin.instructions.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per instruction fragment, in the order given.
 */
public class InstructionsPagerAdapter extends FragmentPagerAdapter {

    private final List<InstructionFragment> fragments;

    public InstructionsPagerAdapter(FragmentManager fm, List<InstructionFragment> fragments) {
        // With this behaviour only the visible page is resumed, and the other pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
