/*
 * Pager adapter that builds its tabs from a list of fragment factories paired with title functions
 * supplied by subclasses. Each fragment it creates is remembered through a weak reference in its
 * position's slot, so the current tab's fragment can be looked up later.
 */
package ir.galvalin.ui.custom;

import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.galvalin.app.Application;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.Factory;

public abstract class BaseTabViewAdapter extends FragmentStatePagerAdapter {

    /**
     * Runs during field initialization, before a subclass constructor body, so getItems must not
     * depend on subclass fields.
     */
    private final List<Pair<Factory<BaseFragment>, Function<Resources, CharSequence>>> items =
        Collections.unmodifiableList(getItems());

    /**
     * One weak-reference slot per item, starting out empty and filled in by getItem.
     */
    private final List<WeakReference<BaseFragment>> fragmentRefs =
        Utils.filledList(Utils::nullWeakReference, items.size());

    public BaseTabViewAdapter(FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = items.get(position).requireFirst().create();
        // Replaces any earlier reference at this position each time the pager asks for a fresh
        // fragment.
        fragmentRefs.set(position, new WeakReference<>(baseFragment));
        return baseFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).requireSecond().apply(Application.getContext().getResources());
    }

    public BaseFragment getCurrentItem(ViewPager viewPager) {
        // Returns null if no fragment has been created at this position through getItem, or if it
        // has been garbage collected.
        return fragmentRefs.get(viewPager.getCurrentItem()).get();
    }

    protected abstract List<Pair<Factory<BaseFragment>, Function<Resources, CharSequence>>> getItems();
}
