/*
 * Links NoBikeViewHolder's text field to its view in the row and later clears it. The lookup fails
 * if the id is missing or the view is not an AppCompatTextView. unbind nulls the field and throws
 * on a second call.
 */
package ir.galvalin.routes.selectbike.adapter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class NoBikeViewHolder_ViewBinding implements Unbinder {
  private NoBikeViewHolder target;

  @UiThread
  public NoBikeViewHolder_ViewBinding(NoBikeViewHolder target, View source) {
    this.target = target;

    target.noBikeText = Utils.findRequiredViewAsType(source, R.id.no_bike_text, "field 'noBikeText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoBikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call is detected.
    this.target = null;

    target.noBikeText = null;
  }
}
