/*
 * Binds GarageFragment's views, click handlers and strings after the base MVP fragment binding
 * runs. unbind undoes this and calls the base unbind last. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated taps.
 */
package ir.galvalin.garage.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class GarageFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private GarageFragment target;

  /**
   * References to the clicked views are kept so that unbind can detach their listeners. The back
   * button has no field in the fragment and is reached only here.
   */
  private View addBikeView;

  private View backView;

  public GarageFragment_ViewBinding(final GarageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.empty_result_placeholder, "field 'placeHolder'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    // The description names both the field and the method, so a missing view is reported for both.
    view = Utils.findRequiredView(source, R.id.add_bike_to_garage, "field 'addBike' and method 'onAddBikeClick'");
    // castView throws when the view with this id is not a FloatingActionButton.
    target.addBike = Utils.castView(view, R.id.add_bike_to_garage, "field 'addBike'", FloatingActionButton.class);
    addBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBikeClick();
      }
    });
    target.viewToPad = Utils.findRequiredView(source, R.id.view_to_pad, "field 'viewToPad'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Strings are resolved once, when binding, from the root view's resources.
    Resources res = source.getContext().getResources();
    target.emptyUserGarage = res.getString(R.string.empty_user_garage);
    target.emptyGarage = res.getString(R.string.empty_garage);
  }

  @Override
  public void unbind() {
    GarageFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.placeHolder = null;
    target.list = null;
    target.addBike = null;
    target.viewToPad = null;

    // Removing the listeners drops the anonymous click handlers, which hold a reference to the
    // fragment.
    addBikeView.setOnClickListener(null);
    addBikeView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
