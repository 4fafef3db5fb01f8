/*
 * Binds a track row's views into the view holder's fields and clears them again. The constructor
 * looks up each view by id in the row view, and unbind nulls the same fields.
 */
package ir.galvalin.routes.mytracks.list.adapter.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class MyTracksTrackItemViewHolder_ViewBinding implements Unbinder {
  private MyTracksTrackItemViewHolder target;

  /**
   * Each lookup throws if the id is missing from the layout, or, for the typed lookups, if the
   * view has another class. A row that lacks any of these views fails right here.
   */
  public MyTracksTrackItemViewHolder_ViewBinding(MyTracksTrackItemViewHolder target, View source) {
    this.target = target;

    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", AppCompatTextView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceView'", AppCompatTextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationView'", AppCompatTextView.class);
    target.placeCountView = Utils.findRequiredViewAsType(source, R.id.place_count, "field 'placeCountView'", AppCompatTextView.class);
    // The two flag views are bound as plain View with no cast, so any view type works for them.
    target.routeFlagView = Utils.findRequiredView(source, R.id.route_flag, "field 'routeFlagView'");
    target.bikeFlagView = Utils.findRequiredView(source, R.id.bike_flag, "field 'bikeFlagView'");
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTracksTrackItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateView = null;
    target.distanceView = null;
    target.durationView = null;
    target.placeCountView = null;
    target.routeFlagView = null;
    target.bikeFlagView = null;
    target.statusView = null;
  }
}
