/*
 * Wires the road-type dialog to its layout. The list field receives the RecyclerView with id list,
 * and clicks on tv_cancel and tv_save call noClick and yesClick through debouncing listeners.
 * unbind may run only once; it nulls the list field and removes both click listeners.
 */
package ir.galvalin.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class RoadTypesDialog_ViewBinding implements Unbinder {
  private RoadTypesDialog target;

  private View tvCancelView;

  private View tvSaveView;

  @UiThread
  public RoadTypesDialog_ViewBinding(final RoadTypesDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is absent or of another type, so the layout must
    // hold a RecyclerView with this id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'noClick'");
    // The view references are kept so unbind can detach both click listeners.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'yesClick'");
    tvSaveView = view;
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
    RoadTypesDialog target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
