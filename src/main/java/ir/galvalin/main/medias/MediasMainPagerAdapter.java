/*
 * Builds three pages for the same owner, in the order photos, videos, audio, and hands them to the
 * pager by position.
 */
package ir.galvalin.main.medias;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.main.medias.views.AudiosFragment;
import ir.galvalin.main.medias.views.PhotosFragment;
import ir.galvalin.main.medias.views.VideosFragment;
import ir.galvalin.main.views.BaseMainPagerAdapter;

import java.util.ArrayList;

public class MediasMainPagerAdapter extends BaseMainPagerAdapter {

  private final String uriOwner;

  public MediasMainPagerAdapter(FragmentManager mFragmentManager, String uriOwner) {
    super(mFragmentManager);
    this.uriOwner = uriOwner;
    // initTabs reads uriOwner, so the field must be assigned before this call.
    initTabs();
  }

  @Override
  protected void initTabs() {
    tabs = new ArrayList<>();
    // The insertion order fixes the indexes that the TAB_ constants in MediasFragment rely on.
    tabs.add(new TopTab(PhotosFragment.getInstance(uriOwner), Application.getContext().getString(R.string.photo)));
    tabs.add(new TopTab(VideosFragment.getInstance(uriOwner), Application.getContext().getString(R.string.video)));
    tabs.add(new TopTab(AudiosFragment.getInstance(uriOwner), Application.getContext().getString(R.string.audio)));
  }

  @Override
  public Fragment getItem(int i) {
    // Returns the instance made in initTabs; an index outside 0 to 2 makes the list throw.
    return tabs.get(i).getFragment();
  }

}
