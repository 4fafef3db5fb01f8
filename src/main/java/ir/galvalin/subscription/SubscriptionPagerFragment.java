/*
 * Builds the subscription screen's view pager and sliding tab strip once the layout is inflated,
 * using the child fragment manager so the tab fragments belong to this fragment. adjustView drives
 * the setup, getVisibleFragment later asks the adapter for the page at the current position, and
 * the back button forwards to the activity's back handling. The show, hide and mode-switch
 * callbacks do nothing.
 */
package ir.galvalin.subscription;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.utils.StringUtils;

public final class SubscriptionPagerFragment extends BaseFragment implements IBaseBottomTabItem
{
	@BindView(R.id.toolbar)
	View toolbar;
	@BindView(R.id.pager)
	ViewPager pager;
	@BindView(R.id.tabs)
	SlidingTabLayout tabs;

	private SubscriptionMainPagerAdapter adapter;

	@OnClick(R.id.back)
	void onHomeButtonClick()
	{
		getMainActivity().onBackPressed();
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_pager_subscription;
	}

	@Override
	protected void adjustView(View view)
	{
		super.adjustView(view);

		initSlidingTab();
	}

	private void initSlidingTab()
	{
		// A new adapter is made per view setup, so each inflated layout gets its own set of tab
		// fragments.
		adapter = new SubscriptionMainPagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		// The limit equals the page count (six), so every page is kept alive and none is destroyed
		// while swiping between tabs.
		pager.setOffscreenPageLimit(adapter.getCount());
		tabs.setDistributeEvenly(true);
		tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
		tabs.setCustomTabView(R.layout.tab_view);
		// Linked last, after the adapter is attached and the strip's styling and tab layout are
		// set.
		tabs.setViewPager(pager);
	}

	@Override
	public void onFragmentHide()
	{

	}

	@Override
	public void onFragmentShow()
	{

	}

	@Override
	public BaseMainFragment<?, ?> getVisibleFragment()
	{
		// Yields null until initSlidingTab has run or after the views are unbound; otherwise the
		// adapter's instantiateItem supplies the fragment at the current page, cast to
		// BaseMainFragment.
		return adapter != null && pager != null ? (BaseMainFragment<?, ?>) adapter.instantiateItem(pager, pager.getCurrentItem()) : null;
	}

	@Override
	public MainActivity getMainActivity()
	{
		return (MainActivity) getActivity();
	}

	@Override
	public void switchMode()
	{

	}

	@Override
	public String getUniqueTag()
	{
		// A unique string is appended, so two calls never share a tag.
		return getClass().getSimpleName() + StringUtils.createUniqueString();
	}

	@Override
	protected View getInsetShiftedView()
	{
		// The toolbar is the view shifted by window insets.
		return toolbar;
	}

	@Override
	public BaseFragment getFragment()
	{
		return this;
	}
}
