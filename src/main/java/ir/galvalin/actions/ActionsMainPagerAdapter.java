/*
 * Supplies the two pages of the actions tab, notifications at position 0 and messages at position
 * 1, each with a title read from string resources through the application context.
 */
package ir.galvalin.actions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.actions.messages.dialogs.views.DialogsFragment;
import ir.galvalin.actions.notifications.views.UserNotifiesFragment;
import ir.galvalin.app.Application;
import ir.galvalin.main.views.BaseMainPagerAdapter;

import java.util.ArrayList;

public class ActionsMainPagerAdapter extends BaseMainPagerAdapter {

    public ActionsMainPagerAdapter(FragmentManager fm) {
        super(fm);
        // initTabs runs here, not lazily, so tabs is filled before the pager calls getItem; any
        // index past 1 makes tabs.get throw.
        initTabs();
    }

    @Override
    protected void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TopTab(new UserNotifiesFragment(),
                Application.getContext().getString(R.string.notifications)));
        tabs.add(new TopTab(new DialogsFragment(),
                Application.getContext().getString(R.string.messages)));
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the instance created in initTabs, so a position always maps to the same fragment.
        return tabs.get(i).getFragment();
    }
}
