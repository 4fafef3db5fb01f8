/*
 * Connects StartedRouteTimerFragment to its inflated layout: the constructor looks up each view by
 * id, assigns the six view fields and installs click listeners that call the fragment's five click
 * methods, and unbind reverses all of it. Views used only for clicks (photo, place, finish) are
 * kept in fields here so their listeners can be removed later. The target field doubles as the
 * bound flag.
 */
package ir.galvalin.routes.startedroutetabs.tabs.timer.view;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.angleview.AngleView;
import ir.galvalin.module.buttonwithtextatstart.ButtonWithTextAndIcon;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class StartedRouteTimerFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private StartedRouteTimerFragment target;

  private View statusButtonView;

  private View pauseContinueButtonView;

  private View photoButtonView;

  private View placeButtonView;

  private View finishButtonView;

  @UiThread
  public StartedRouteTimerFragment_ViewBinding(final StartedRouteTimerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout and the fields must stay in sync.
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerView'", AppCompatTextView.class);
    target.angleView = Utils.findRequiredViewAsType(source, R.id.angle, "field 'angleView'", AngleView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceView'", AppCompatTextView.class);
    target.speedView = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speedView'", AppCompatTextView.class);
    // The status button is both a field and a click target, so it is found once, then cast.
    view = Utils.findRequiredView(source, R.id.status_button, "field 'statusButton' and method 'onStatusButtonClick'");
    target.statusButton = Utils.castView(view, R.id.status_button, "field 'statusButton'", ImageButton.class);
    statusButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_continue_button, "field 'pauseContinueButton' and method 'onPauseContinueButtonClick'");
    target.pauseContinueButton = Utils.castView(view, R.id.pause_continue_button, "field 'pauseContinueButton'", ButtonWithTextAndIcon.class);
    pauseContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseContinueButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_button, "method 'onPhotoButtonClick'");
    photoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_button, "method 'onPlaceButtonClick'");
    placeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_button, "method 'onFinishButtonClick'");
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartedRouteTimerFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views and the fragment,
    // so neither keeps the other reachable after unbinding.
    target.timerView = null;
    target.angleView = null;
    target.distanceView = null;
    target.speedView = null;
    target.statusButton = null;
    target.pauseContinueButton = null;

    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    pauseContinueButtonView.setOnClickListener(null);
    pauseContinueButtonView = null;
    photoButtonView.setOnClickListener(null);
    photoButtonView = null;
    placeButtonView.setOnClickListener(null);
    placeButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
