/*
 * Adds click handling to the counters binding. Taps on the first, second and third layouts are
 * forwarded to onTopicsClick, onOwnersClick and onFollowersClick on the holder. The parent binding
 * runs first in the constructor. unbind detaches the three listeners and then calls super.unbind,
 * so the parent's fields are cleared after this class's fields.
 */
package ir.galvalin.bike.base.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.CountersViewHolder_ViewBinding;

public class BikeAttributeEntityAdapter$TypeCountersViewHolder_ViewBinding extends CountersViewHolder_ViewBinding {
  private BikeAttributeEntityAdapter.TypeCountersViewHolder target;

  /**
   * view1594, view1632 and view1652 hold the three layouts only so unbind can remove their
   * listeners, since the holder keeps no fields for them.
   */
  private View view1594;

  private View view1632;

  private View view1652;

  public BikeAttributeEntityAdapter$TypeCountersViewHolder_ViewBinding(
      final BikeAttributeEntityAdapter.TypeCountersViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layouts are bound by method only, so a missing id still throws, and the description
    // names the click method in the error.
    view = Utils.findRequiredView(source, R.id.first_layout, "method 'onTopicsClick'");
    view1594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopicsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_layout, "method 'onOwnersClick'");
    view1632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.third_layout, "method 'onFollowersClick'");
    view1652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersClick();
      }
    });
  }

  @Override
  public void unbind() {
    BikeAttributeEntityAdapter.TypeCountersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated call throws here, before any listener or parent binding is touched twice.
    this.target = null;

    view1594.setOnClickListener(null);
    view1594 = null;
    view1632.setOnClickListener(null);
    view1632 = null;
    view1652.setOnClickListener(null);
    view1652 = null;

    super.unbind();
  }
}
