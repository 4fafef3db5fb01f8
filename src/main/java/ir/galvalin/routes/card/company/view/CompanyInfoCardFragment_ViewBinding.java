/*
 * Binds the company card fragment's fields to views found in the inflated layout, including
 * type_text, and routes clicks on the close view to onCloseClick. unbind clears every bound field
 * and the click listener, so the fragment no longer holds the views after unbinding.
 */
package ir.galvalin.routes.card.company.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class CompanyInfoCardFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private CompanyInfoCardFragment target;

  private View view7f0a010b;

  public CompanyInfoCardFragment_ViewBinding(final CompanyInfoCardFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onCloseClick'");
    target.closeView = view;
    view7f0a010b = view;
    // DebouncingOnClickListener ignores a rapid second click, so a double tap calls onCloseClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeView'", TextView.class);
    target.subscribersView = Utils.findRequiredViewAsType(source, R.id.subscribers, "field 'subscribersView'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyInfoCardFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.coverView = null;
    target.nameView = null;
    target.addressView = null;
    target.typeView = null;
    target.subscribersView = null;

    // The listener is removed before the reference is dropped, so the close view no longer holds
    // this fragment.
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;

    super.unbind();
  }
}
