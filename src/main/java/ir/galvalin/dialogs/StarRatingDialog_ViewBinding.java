/*
 * Binds the star rating dialog to its layout. rating receives the AppCompatRatingBar with id
 * star_rating, and tv_cancel and tv_rate call noClick and yesClick. Both clicks go through
 * debouncing listeners, which ignore a click that closely follows one already accepted. unbind
 * clears the field and both listeners, and it throws on a second call.
 */
package ir.galvalin.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class StarRatingDialog_ViewBinding implements Unbinder {
  private StarRatingDialog target;

  private View tvCancelView;

  private View tvRateView;

  @UiThread
  public StarRatingDialog_ViewBinding(final StarRatingDialog target, View source) {
    this.target = target;

    View view;
    // This throws if star_rating is missing or is not an AppCompatRatingBar.
    target.rating = Utils.findRequiredViewAsType(source, R.id.star_rating, "field 'rating'", AppCompatRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'noClick'");
    // The view references are kept so unbind can detach the listeners.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'yesClick'");
    tvRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarRatingDialog target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
  }
}
