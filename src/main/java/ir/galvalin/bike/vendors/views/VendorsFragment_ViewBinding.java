/*
 * Binds the fragment's list, sort header and sort label, and sends taps on the sort label to
 * onSortNameClick. On unbind it clears these fields and the listener, then lets the base binding
 * clear its own.
 */
package ir.galvalin.bike.vendors.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class VendorsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private VendorsFragment target;

  private View sortView;

  public VendorsFragment_ViewBinding(VendorsFragment target, View source) {
    super(target, source);
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.sortLayout = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
    // The sort view is kept in a field so unbind can detach its click listener later.
    View view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onSortNameClick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
    sortView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not open the
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSortNameClick();
      }
    });
  }

  @Override
  public void unbind() {
    VendorsFragment target = this.target;
    // Unbinding twice throws. Otherwise the target is cleared first, then the fields and the
    // listener, and the base bindings last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.sortLayout = null;
    target.sort = null;

    sortView.setOnClickListener(null);
    sortView = null;

    super.unbind();
  }
}
