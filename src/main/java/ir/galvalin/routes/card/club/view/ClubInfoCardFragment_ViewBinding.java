/*
 * Binds the club card fragment's fields to views found in the inflated layout and routes clicks on
 * the close view to onCloseClick. unbind clears those fields and the listener, so the fragment no
 * longer holds the views.
 */
package ir.galvalin.routes.card.club.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class ClubInfoCardFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private ClubInfoCardFragment target;

  private View view7f0a010b;

  public ClubInfoCardFragment_ViewBinding(final ClubInfoCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'btnClose' and method 'onCloseClick'");
    target.btnClose = view;
    view7f0a010b = view;
    // DebouncingOnClickListener ignores a rapid second click, so a double tap calls onCloseClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'tvAddress'", TextView.class);
    target.tvSubs = Utils.findRequiredViewAsType(source, R.id.subscribers, "field 'tvSubs'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubInfoCardFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvSubs = null;

    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;

    super.unbind();
  }
}
