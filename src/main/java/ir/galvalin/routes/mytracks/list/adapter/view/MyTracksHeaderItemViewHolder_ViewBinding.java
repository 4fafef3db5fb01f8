/*
 * Connects the header holder's nine text views to its layout. The constructor finds each id in the
 * source view with findRequiredViewAsType, which fails at once if a view is missing or not an
 * AppCompatTextView, and stores it in the holder's package-private field. unbind sets them back to
 * null so the holder no longer refers to the views.
 */
package ir.galvalin.routes.mytracks.list.adapter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class MyTracksHeaderItemViewHolder_ViewBinding implements Unbinder {
  private MyTracksHeaderItemViewHolder target;

  @UiThread
  public MyTracksHeaderItemViewHolder_ViewBinding(MyTracksHeaderItemViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the layout used for this holder; the quoted field name goes into the
    // failure message.
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'distanceView'", AppCompatTextView.class);
    target.tripCountView = Utils.findRequiredViewAsType(source, R.id.trip_count_value, "field 'tripCountView'", AppCompatTextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.duration_value, "field 'durationView'", AppCompatTextView.class);
    target.averageSpeedView = Utils.findRequiredViewAsType(source, R.id.average_speed, "field 'averageSpeedView'", AppCompatTextView.class);
    target.turnCountView = Utils.findRequiredViewAsType(source, R.id.turn_count, "field 'turnCountView'", AppCompatTextView.class);
    target.maxSpeedView = Utils.findRequiredViewAsType(source, R.id.max_speed, "field 'maxSpeedView'", AppCompatTextView.class);
    target.jumpsView = Utils.findRequiredViewAsType(source, R.id.jumps, "field 'jumpsView'", AppCompatTextView.class);
    target.accelerationView = Utils.findRequiredViewAsType(source, R.id.acceleration, "field 'accelerationView'", AppCompatTextView.class);
    target.anglesView = Utils.findRequiredViewAsType(source, R.id.angles, "field 'anglesView'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTracksHeaderItemViewHolder target = this.target;
    // The target is nulled before the fields, and a second unbind throws IllegalStateException
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distanceView = null;
    target.tripCountView = null;
    target.durationView = null;
    target.averageSpeedView = null;
    target.turnCountView = null;
    target.maxSpeedView = null;
    target.jumpsView = null;
    target.accelerationView = null;
    target.anglesView = null;
  }
}
