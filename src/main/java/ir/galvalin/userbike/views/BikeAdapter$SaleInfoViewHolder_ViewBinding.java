/*
 * Binds BikeAdapter.SaleInfoViewHolder to its item view: three TextViews, the region-and-price
 * wrapper and the send-message view. The send-message view is stored in the holder and also given
 * a debounced click listener that calls onSendMessageForSellerClick. unbind clears every field and
 * removes that listener.
 */
package ir.galvalin.userbike.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeAdapter$SaleInfoViewHolder_ViewBinding implements Unbinder {
  private BikeAdapter.SaleInfoViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on the send-message view.
   */
  private View view2131362825;

  public BikeAdapter$SaleInfoViewHolder_ViewBinding(final BikeAdapter.SaleInfoViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.sellRegion = Utils.findRequiredViewAsType(source, R.id.sell_region, "field 'sellRegion'", TextView.class);
    target.sellerPrice = Utils.findRequiredViewAsType(source, R.id.seller_price, "field 'sellerPrice'", TextView.class);
    // findRequiredView returns a plain View, so no type is checked here, unlike the TextView
    // lookups above.
    target.regionAndPriceLayout = Utils.findRequiredView(source, R.id.region_and_price_layout, "field 'regionAndPriceLayout'");
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.send_message_for_seller, "field 'sendMessageForSeller' and method 'onSendMessageForSellerClick'");
    target.sendMessageForSeller = view;
    view2131362825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageForSellerClick();
      }
    });
  }

  @Override
  public void unbind() {
    BikeAdapter.SaleInfoViewHolder target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.sellRegion = null;
    target.sellerPrice = null;
    target.regionAndPriceLayout = null;
    target.sendMessageForSeller = null;

    view2131362825.setOnClickListener(null);
    view2131362825 = null;
  }
}
