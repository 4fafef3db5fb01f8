/*
 * Connects a digit cell's layout to its holder. The constructor finds the required digit view,
 * stores it as the holder's TextView, and routes its debounced clicks to onDigitViewClick. Unbind
 * reverses this, and it may run only once per binding.
 */
package ir.galvalin.geostatus.ui.timer.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class DigitsAdapter$DigitViewHolder_ViewBinding implements Unbinder {
  private DigitsAdapter.DigitViewHolder target;

  private View digitClickView;

  @UiThread
  public DigitsAdapter$DigitViewHolder_ViewBinding(final DigitsAdapter.DigitViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as both the bound field and the click source, so it is kept for
    // detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.digit, "field 'digitView' and method 's'");
    target.digitView = Utils.castView(view, R.id.digit, "field 'digitView'", TextView.class);
    digitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDigitViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitsAdapter.DigitViewHolder target = this.target;
    // Clearing target on the first call makes any second unbind fail here rather than touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digitView = null;

    digitClickView.setOnClickListener(null);
    digitClickView = null;
  }
}
