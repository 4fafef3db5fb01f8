/*
 * Binds a BikesListViewHolder to its layout. The constructor stores the three bike slots, their
 * dividers and the all-bikes link in the holder. It routes clicks on the link to the holder's
 * onAllBikesClick and loads the bike placeholder drawable. unbind clears the view fields, removes
 * that click listener, and throws if called again.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikesListViewHolder_ViewBinding implements Unbinder {
  private BikesListViewHolder target;

  /**
   * Keeps the all-bikes view so unbind can detach its click listener after the holder's field is
   * nulled.
   */
  private View view7f0a0067;

  public BikesListViewHolder_ViewBinding(final BikesListViewHolder target, View source) {
    this.target = target;

    View view;
    target.bikeLayout1 = Utils.findRequiredViewAsType(source, R.id.bike1, "field 'bikeLayout1'", LinearLayout.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.bikeLayout2 = Utils.findRequiredViewAsType(source, R.id.bike2, "field 'bikeLayout2'", LinearLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.bikeLayout3 = Utils.findRequiredViewAsType(source, R.id.bike3, "field 'bikeLayout3'", LinearLayout.class);
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    // One lookup serves both the field and the click method, so the error text names both if the
    // view is missing. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.all_bikes, "field 'allBikes' and method 'onAllBikesClick'");
    target.allBikes = Utils.castView(view, R.id.all_bikes, "field 'allBikes'", TextView.class);
    view7f0a0067 = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // quick burst of taps calls onAllBikesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllBikesClick();
      }
    });

    target.bikeImagePlaceholder = ContextCompat.getDrawable(source.getContext(), R.drawable.placeholder_bike_avatar);
  }

  @Override
  public void unbind() {
    BikesListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bikeLayout1 = null;
    target.divider1 = null;
    target.bikeLayout2 = null;
    target.divider2 = null;
    target.bikeLayout3 = null;
    target.divider3 = null;
    target.allBikes = null;

    // Detaching the listener drops its reference to the holder.
    view7f0a0067.setOnClickListener(null);
    view7f0a0067 = null;
  }
}
