/*
 * Builds one tab per model for a pager. Each tab holds a SpecificationsFragment created for that
 * model and is titled with the model's name and year. Pages are then served from that prebuilt tab
 * list.
 */
package ir.galvalin.specifications;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.api.entities.Model;
import ir.galvalin.main.views.BaseMainPagerAdapter;
import ir.galvalin.specifications.views.SpecificationsFragment;

import java.util.ArrayList;

public class SpecificationsMainPagerAdapter extends BaseMainPagerAdapter {
    private final ArrayList<Model> models;

    public SpecificationsMainPagerAdapter(FragmentManager fm, ArrayList<Model> models) {
        super(fm);
        this.models = models;
        // initTabs reads the models field, so it must run only after that field is assigned.
        initTabs();
    }

    @Override
    protected void initTabs() {
        tabs = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            tabs.add(new TopTab(SpecificationsFragment.getInstance(models.get(i)) ,models.get(i).getNameWithYear()));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }
}
