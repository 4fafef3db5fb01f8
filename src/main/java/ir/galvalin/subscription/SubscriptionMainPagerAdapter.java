/*
 * Feeds the subscription screen's pager with six tabs, each pairing a newly built list fragment
 * with a title string read through the application context. The constructor fills the tab list
 * right after the base constructor, and getItem returns the stored fragment for a position, so
 * page positions follow the order in which tabs are added.
 */
package ir.galvalin.subscription;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.main.views.BaseMainPagerAdapter;
import ir.galvalin.subscription.clubs.views.ClubsSubscriptionsFragment;
import ir.galvalin.subscription.companies.views.CompaniesSubscriptionsFragment;
import ir.galvalin.subscription.models.views.ModelsSubscriptionFragment;
import ir.galvalin.subscription.types.views.TypesSubscriptionFragment;
import ir.galvalin.subscription.users.views.UsersSubscriptionFragment;
import ir.galvalin.subscription.vendors.views.VendorsSubscriptionsFragment;

import java.util.ArrayList;

public class SubscriptionMainPagerAdapter extends BaseMainPagerAdapter
{
	public SubscriptionMainPagerAdapter(FragmentManager fm)
	{
		super(fm);
		// Tabs are built here, after super(fm), so getItem and any count based on tabs can only be
		// answered once construction has finished.
		initTabs();
	}

	@Override
	protected void initTabs()
	{
		// A fresh list replaces any earlier one, so calling initTabs again would drop the
		// fragments built before.
		tabs = new ArrayList<>();

		// Order fixes positions: users 0, vendors 1, models 2, types 3, clubs 4, companies 5.
		tabs.add(new BaseMainPagerAdapter.TopTab(new UsersSubscriptionFragment(), Application.getContext().getString(R.string.search_users)));
		tabs.add(new BaseMainPagerAdapter.TopTab(new VendorsSubscriptionsFragment(), Application.getContext().getString(R.string.search_vendors)));
		tabs.add(new BaseMainPagerAdapter.TopTab(new ModelsSubscriptionFragment(), Application.getContext().getString(R.string.search_models)));
		tabs.add(new BaseMainPagerAdapter.TopTab(new TypesSubscriptionFragment(), Application.getContext().getString(R.string.types)));
		tabs.add(new BaseMainPagerAdapter.TopTab(new ClubsSubscriptionsFragment(), Application.getContext().getString(R.string.clubs)));
		tabs.add(new BaseMainPagerAdapter.TopTab(new CompaniesSubscriptionsFragment(), Application.getContext().getString(R.string.companies)));
	}

	@Override
	public Fragment getItem(int position)
	{
		// A position outside 0 to 5 makes ArrayList.get throw IndexOutOfBoundsException.
		return tabs.get(position).getFragment();
	}
}
