/*
 * Connects the statistics fragment's annotated fields and click handlers to its inflated layout.
 * The constructor looks up each view by id, failing with a message naming the field or method when
 * a required view is missing or has the wrong type, and attaches debounced click listeners to the
 * status, photo and place buttons. It keeps those three views so unbind can detach their
 * listeners, then unbind clears every fragment field and finally lets the base binding unbind.
 */
package ir.galvalin.routes.startedroutetabs.tabs.statistics.view;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.module.graphtoobig.Graph;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class StartedRouteStatisticsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private StartedRouteStatisticsFragment target;

  /**
   * Held only so unbind can remove the listener set on this view; the two fields below serve the
   * same purpose.
   */
  private View statusButtonView;

  private View photoButtonView;

  private View placeButtonView;

  public StartedRouteStatisticsFragment_ViewBinding(StartedRouteStatisticsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerView'", AppCompatTextView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceView'", AppCompatTextView.class);
    target.leftAngleView = Utils.findRequiredViewAsType(source, R.id.left_angle, "field 'leftAngleView'", AppCompatTextView.class);
    target.rightAngleView = Utils.findRequiredViewAsType(source, R.id.right_angle, "field 'rightAngleView'", AppCompatTextView.class);
    target.jumpsTitleView = Utils.findRequiredViewAsType(source, R.id.jumps_title, "field 'jumpsTitleView'", AppCompatTextView.class);
    target.jumpHeightView = Utils.findRequiredViewAsType(source, R.id.jump_height, "field 'jumpHeightView'", AppCompatTextView.class);
    target.jumpLengthView = Utils.findRequiredViewAsType(source, R.id.jump_length, "field 'jumpLengthView'", AppCompatTextView.class);
    target.jumpCountView = Utils.findRequiredViewAsType(source, R.id.jump_count, "field 'jumpCountView'", AppCompatTextView.class);
    target.averageSpeedView = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'averageSpeedView'", AppCompatTextView.class);
    target.maxSpeedView = Utils.findRequiredViewAsType(source, R.id.max_speed, "field 'maxSpeedView'", AppCompatTextView.class);
    target.speedGraphView = Utils.findRequiredViewAsType(source, R.id.graph, "field 'speedGraphView'", Graph.class);
    target.maxForwardAccelerationView = Utils.findRequiredViewAsType(source, R.id.max_forward_acceleration, "field 'maxForwardAccelerationView'", AppCompatTextView.class);
    target.maxBackwardAccelerationView = Utils.findRequiredViewAsType(source, R.id.max_backward_acceleration, "field 'maxBackwardAccelerationView'", AppCompatTextView.class);
    target.turnsView = Utils.findRequiredViewAsType(source, R.id.turns, "field 'turnsView'", AppCompatTextView.class);
    // The status button is both a field and a click target, so one lookup serves both and the
    // message names each; castView then requires an ImageButton.
    view = Utils.findRequiredView(source, R.id.status_button, "field 'statusButton' and method 'onStatusButtonClick'");
    target.statusButton = Utils.castView(view, R.id.status_button, "field 'statusButton'", ImageButton.class);
    statusButtonView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusButtonClick();
      }
    });
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    // The photo and place buttons have no field; they are looked up only to attach listeners.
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
  }

  @Override
  public void unbind() {
    StartedRouteStatisticsFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to the layout's views.
    target.root = null;
    target.timerView = null;
    target.distanceView = null;
    target.leftAngleView = null;
    target.rightAngleView = null;
    target.jumpsTitleView = null;
    target.jumpHeightView = null;
    target.jumpLengthView = null;
    target.jumpCountView = null;
    target.averageSpeedView = null;
    target.maxSpeedView = null;
    target.speedGraphView = null;
    target.maxForwardAccelerationView = null;
    target.maxBackwardAccelerationView = null;
    target.turnsView = null;
    target.statusButton = null;
    target.buttonsContainer = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    statusButtonView.setOnClickListener(null);
    statusButtonView = null;
    photoButtonView.setOnClickListener(null);
    photoButtonView = null;
    placeButtonView.setOnClickListener(null);
    placeButtonView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
