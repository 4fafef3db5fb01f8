/*
 * Hosts the new-route screen: a toolbar and a tabbed view pager whose pages share one model. The
 * fragment creates the model on attach, builds its presenter from it, and also acts as the model
 * provider for the pager adapter. Clicks on close and OK, and page changes, are forwarded to the
 * presenter, which calls back through navigateBack, finish and hideKeyboard.
 */
package ir.galvalin.routes.routenew.main.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;
import ir.galvalin.routes.routenew.main.IRouteNewModelProvider;
import ir.galvalin.routes.routenew.main.adapter.RouteNewPagerAdapter;
import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.routes.routenew.main.model.RouteNewModel;
import ir.galvalin.routes.routenew.main.presenter.IRouteNewPresenter;
import ir.galvalin.routes.routenew.main.presenter.RouteNewPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;

import java.util.Objects;

public class RouteNewFragment
  extends BaseMVPFragment<Void, IRouteNewPresenter>
  implements IRouteNewView, IRouteNewModelProvider {
  /**
   * Stays null until onAttach, so provideModel fails before then.
   */
  @Nullable
  private IRouteNewModel model;

  @OnClick(R.id.close)
  void onExitClick() {
    getPresenter().onExitClick();
  }

  @BindView(R.id.toolbar)
  View toolbar;

  @BindView(R.id.tabs)
  SlidingTabLayout tabs;
  @BindView(R.id.pager)
  ViewPager pager;

  @Override
  public void onAttach(@NonNull final Context context) {
    // Assigned before super.onAttach, so any createPresenter or provideModel call made while the
    // base fragment attaches already finds the model.
    model = new RouteNewModel(ServiceFabric.getRoutesService());
    super.onAttach(context);
  }

  @NonNull
  @Override
  public IRouteNewPresenter createPresenter() {
    return new RouteNewPresenter(this, provideModel());
  }

  @NonNull
  @Override
  public IRouteNewModel provideModel() {
    // Throws NullPointerException if called before onAttach has set the model.
    return Objects.requireNonNull(model);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_new_route;
  }

  @Nullable
  @Override
  protected View getInsetShiftedView() {
    return toolbar;
  }


  @Override
  public void setUpView(final Bundle savedInstanceState) {
    super.setUpView(savedInstanceState);
    initSlidingTab();
  }

  /**
   * Initializes the sliding tab and the view pager.
   */
  private void initSlidingTab() {
    tabs.setSelectedTabIndicatorColor(
      ContextCompat.getColor(requireContext(), R.color.white)
    );
    final int layoutResId = R.layout.tab_view;
    tabs.setCustomTabView(layoutResId);

    final RouteNewPagerAdapter adapter =
      new RouteNewPagerAdapter(getChildFragmentManager(), this);
    pager.setAdapter(adapter);
    // Setting the limit to the page count keeps every page alive, so switching tabs never destroys
    // a page or its state.
    pager.setOffscreenPageLimit(adapter.getCount());

    // Removes earlier listeners so that calling setUpView again does not stack duplicate page
    // callbacks.
    pager.clearOnPageChangeListeners();
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(final int position) {
        getPresenter().onPageSelected();
      }
    });

    // Linked after the adapter is set, since the tabs are built from the pager's pages.
    tabs.setViewPager(pager);
  }

  @Override
  public void navigateBack() {
    requireActivity().onBackPressed();
  }

  @Override
  public void finish() {
    requireActivity().finish();
  }

  @Override
  public void hideKeyboard() {
    requireBaseActivity().hideKeyboard();
  }

  @OnClick(R.id.ok_button)
  void okButton() {
    getPresenter().onOkClick();
  }

}
