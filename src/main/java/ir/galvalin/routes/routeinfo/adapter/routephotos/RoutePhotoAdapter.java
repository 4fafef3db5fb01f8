/*
 * Supplies a ViewPager with one photo fragment per image URI. Once there are at least two images,
 * it makes the strip wrap around. It does this by padding the list with a copy of the last image
 * before the first and a copy of the first image after the last. When scrolling settles on either
 * copy, the adapter jumps without animation to the real page. setupWith must run before
 * setImageUris, because every data change re-checks the pager position and throws when no pager is
 * set. The dot indicator is moved to the real image index each time scrolling goes idle.
 */
package ir.galvalin.routes.routeinfo.adapter.routephotos;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.galvalin.module.infinitedots.InfiniteDotTabLayout;

import java.util.Collections;
import java.util.List;

public final class RoutePhotoAdapter extends FragmentPagerAdapter
{
	private ViewPager            pager       = null;
	private List<String>         imageUris   = Collections.emptyList();
	private InfiniteDotTabLayout tabLayout   = null;
	/**
	 * Raised on every setImageUris so that getItemId hands out new ids and the base adapter does
	 * not reuse fragments cached for the previous list.
	 */
	private long                 dataVersion = 0;
	/**
	 * Below two images there is nothing to wrap, so pages map one to one onto the list and no
	 * padding pages are added.
	 */
	private static final int LOOPING_THRESHOLD = 2;
	public RoutePhotoAdapter(FragmentManager fm)
	{
		// Only the visible fragment is moved to the resumed state; neighbouring pages kept alive
		// by the pager stay started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	@Override
	public int getCount()
	{
		int count = imageUris.size();
		if(count < LOOPING_THRESHOLD)
			return count;
		// Two padding pages are added: with 3 images the pager has 5 pages, numbered 0 to 4.
		return count + 2;
	}

	@Override
	public Fragment getItem(int position)
	{
		if(imageUris.size() >= LOOPING_THRESHOLD)
		{
			// Maps a pager page to a list index. With 3 images, page 0 shows index 2, page 4 shows
			// index 0 and page 2 shows index 1.
			if(isBeforeBeginning(position))
				position = imageUris.size() - 1;
			else if(isAfterEnd(position))
				position = 0;
			else
				position--;
		}
		return RoutePhotoFragment.newInstance(imageUris.get(position));
	}

	@Override
	public long getItemId(int position)
	{
		// The version sits in the high 32 bits and the position in the low 32, so ids from
		// different lists never collide as long as positions fit in an int.
		return (dataVersion << 32) + position;
	}

	@Override
	public int getItemPosition(@NonNull Object object)
	{
		// Every existing fragment is reported as gone after a data change, so all pages are
		// rebuilt from getItem.
		return POSITION_NONE;
	}

	public void setImageUris(List<String> imageUris)
	{
		this.imageUris = imageUris;
		dataVersion++;
		// This throws if setupWith has not run yet, because the overridden notifyDataSetChanged
		// checks the pager.
		notifyDataSetChanged();
		int imageSize = this.imageUris.size();
		if(imageSize > 0 && pager != null)
			pager.setCurrentItem(firstPosition(), false);
		if(tabLayout != null)
			tabLayout.setTabCount(imageSize);
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
		// Runs after the base notification so that the wrap check sees the new page count.
		doLoop();
	}

	public void setupWith(@NonNull ViewPager pager, @NonNull InfiniteDotTabLayout tabLayout)
	{
		this.tabLayout = tabLayout;
		pager.setAdapter(this);
		this.pager = pager;
		this.tabLayout = tabLayout;
		setupTabLayout();
		setupLooping();
	}

	private void setupTabLayout()
	{
		requireTabLayout();
		requirePager();
		int tabCount = imageUris.size();
		tabLayout.setTabCount(tabCount);
		if(tabCount != 0)
			tabLayout.setCurrentTab(0);
		// Removing the listener first keeps a repeated setup from registering this listener twice.
		pager.removeOnPageChangeListener(listener);
		pager.addOnPageChangeListener(listener);
	}

	private void setupLooping()
	{
		requirePager();
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int state)
			{
				// Only the idle state triggers the jump, so a swipe still animates onto the
				// padding page before snapping to its real twin.
				if(state == ViewPager.SCROLL_STATE_IDLE && imageUris.size() >= LOOPING_THRESHOLD)
					doLoop();
			}
		});
	}

	private void doLoop()
	{
		requirePager();
		int currentItem = pager.getCurrentItem();
		if(isBeforeBeginning(currentItem))
			pager.setCurrentItem(lastPosition(), false);
		else if(isAfterEnd(currentItem))
			pager.setCurrentItem(firstPosition(), false);
	}

	private void requirePager()
	{
		if(pager == null) throw new RuntimeException("pager is not set");
	}

	private void requireTabLayout()
	{
		if(tabLayout == null) throw new RuntimeException("tab layout is not set");
	}

	private int firstPosition()
	{
		return 1;
	}

	private int lastPosition()
	{
		return imageUris.size();
	}

	private boolean isBeforeBeginning(final int position)
	{
		return position == 0;
	}

	private boolean isAfterEnd(final int position)
	{
		// With 3 images this is page 4, the copy of the first image.
		return position == imageUris.size() + 1;
	}

	private int getCurrentItem()
	{
		requirePager();
		int total = imageUris.size();
		int pos   = pager.getCurrentItem();
		if(imageUris.size() < LOOPING_THRESHOLD)
			return pos;
		// Padding pages report the real image they copy, so the dots stay within 0 to size minus
		// 1.
		if(pos == 0)
			return total - 1;
		else if(pos == (total + 1))
			return 0;
		return pos - 1;
	}

	/**
	 * Shared by setupTabLayout, which removes it before adding it again. It is a field so that the
	 * same instance can be found on removal.
	 */
	private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener()
	{
		@Override
		public void onPageScrollStateChanged(int state)
		{
			int total = imageUris.size();
			if(state == ViewPager.SCROLL_STATE_IDLE && total >= LOOPING_THRESHOLD)
				tabLayout.setCurrentTab(getCurrentItem());
		}
	};
}
