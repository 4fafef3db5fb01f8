/*
 * Shows one owner's media in a screen with a toolbar, a back button and a sliding tab strip over a
 * pager of photo, video and audio pages. The factory stores the owner and the starting tab in
 * fields and in the arguments bundle. When the base class adjusts the view, the pager setup reads
 * them back from the bundle and builds the adapter. It also hooks a listener that tells the page
 * being left it is hidden and the page being entered it is shown. Show and hide calls on this
 * fragment are passed on to whichever page the pager currently displays.
 */
package ir.galvalin.main.medias;

import android.os.Bundle;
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

public final class MediasFragment extends BaseFragment implements IBaseBottomTabItem {

  /**
   * These indexes match the adapter's page order: photos at 0 and videos at 1; the audio page at 2
   * has no constant.
   */
  public final static int TAB_PHOTOS = 0;
  public final static int TAB_VIDEO = 1;

  private static final String ARG_URI_OWNER = "uriOwner";
  private static final String ARG_TARGET_TAB = "targetTab";

  private int targetTab = TAB_PHOTOS;
  private MediasMainPagerAdapter adapter;

  @BindView(R.id.toolbar)
  View toolbar;
  @BindView(R.id.pager)
  ViewPager pager;
  @BindView(R.id.tabs)
  SlidingTabLayout tabs;

  private String uriOwner;

  /**
   * Values go into the bundle as well as the fields so that a fragment recreated by the system,
   * whose fields start fresh, still gets them in initSlidingTab.
   */
  public static MediasFragment getInstance(String uriOwner, int targetTab) {
    MediasFragment instance = new MediasFragment();
    instance.uriOwner = uriOwner;
    instance.targetTab = targetTab;
    Bundle args = new Bundle();
    args.putString(ARG_URI_OWNER, uriOwner);
    args.putInt(ARG_TARGET_TAB, targetTab);
    instance.setArguments(args);
    return instance;
  }

  @OnClick(R.id.back)
  public void onBackClick() {
    getMainActivity().onBackPressed();
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_medias;
  }

  @Override
  protected View getInsetShiftedView() {
    return toolbar;
  }

  @Override
  protected void adjustView(View rootView) {
    super.adjustView(rootView);

    initSlidingTab();
  }

  private void initSlidingTab() {
    Bundle args = getArguments();
    // Without arguments the field values stay as they are, and targetTab keeps its TAB_PHOTOS
    // default.
    if (args != null) {
      uriOwner = args.getString(ARG_URI_OWNER);
      targetTab = args.getInt(ARG_TARGET_TAB, TAB_PHOTOS);
    }
    tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white));
    tabs.setCustomTabView(R.layout.tab_view);
    adapter = new MediasMainPagerAdapter(getChildFragmentManager(), uriOwner);
    pager.setAdapter(adapter);
    // Clearing first keeps a repeated adjustView from stacking listeners on the same pager.
    pager.clearOnPageChangeListeners();
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      // This is read when the listener is built, before setCurrentItem below; with targetTab 1 the
      // jump hides page 0, shows page 1 and leaves currentPosition at 1.
      int currentPosition = pager.getCurrentItem();

      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int position) {

        // instantiateItem looks up or adds the page fragment for a position, and every page must
        // be a BaseMainFragment for these casts to hold.
        Object currentFragment = adapter.instantiateItem(pager, currentPosition);
        ((BaseMainFragment) currentFragment).onFragmentHide();

        Object selectedFragment = adapter.instantiateItem(pager, position);
        ((BaseMainFragment) selectedFragment).onFragmentShow();

        currentPosition = position;
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    pager.setCurrentItem(targetTab);
    // The jump comes before the first layout; commits the pages it reached, so the pager finds
    // them and does not add them twice.
    adapter.finishUpdate(pager);
    tabs.setViewPager(pager);
  }

  @Override
  public BaseMainFragment<?, ?> getVisibleFragment() {

    // Both are null until adjustView has run, and the pager is null again after the binding is
    // cleared.
    if (adapter == null || pager == null)
      return null;

    return (BaseMainFragment<?, ?>) adapter.instantiateItem(pager, pager.getCurrentItem());
  }

  @Override
  public void switchMode() {
  }

  @Override
  public MainActivity getMainActivity() {
    return (MainActivity) getActivity();
  }

  @Override
  public String getUniqueTag() {
    // The appended string gives each instance its own tag.
    return getClass().getSimpleName() + StringUtils.createUniqueString();
  }

  @Override
  public void onFragmentShow() {
    getVisibleFragment().onFragmentShow();
  }

  @Override
  public void onFragmentHide() {
    getVisibleFragment().onFragmentHide();
  }

  @Override
  public BaseFragment getFragment() {
    return this;
  }
}
