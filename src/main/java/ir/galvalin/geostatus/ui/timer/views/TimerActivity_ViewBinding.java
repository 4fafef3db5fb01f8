/*
 * Wires TimerActivity's annotated fields, click handlers and colors to the inflated layout, on top
 * of the base activity binding. The constructor finds each required view by id and assigns it. It
 * hooks debounced listeners on the close, backspace and ready buttons that call the activity's
 * handlers, and resolves the two colors from the layout's context. Unbind detaches and nulls
 * everything, then releases the base binding.
 */
package ir.galvalin.geostatus.ui.timer.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class TimerActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private TimerActivity target;

  private View closeView;

  private View backspaceView;

  private View readyView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public TimerActivity_ViewBinding(TimerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimerActivity_ViewBinding(final TimerActivity target, View source) {
    // Lets the base class bind its own fields before this class fills in the timer-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.timerHint = Utils.findRequiredViewAsType(source, R.id.timer_hint, "field 'timerHint'", TextView.class);
    target.timerDivider = Utils.findRequiredView(source, R.id.timer_divider, "field 'timerDivider'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // Each button reference is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backspace, "method 'onBackSpaceClick'");
    backspaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ready, "method 'onReadyClick'");
    readyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadyClick();
      }
    });

    // The colors are resolved once here, so theme or resource changes after binding do not reach
    // normalColor or wrongColor.
    Context context = source.getContext();
    target.normalColor = ContextCompat.getColor(context, R.color.list_divider);
    target.wrongColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hour = null;
    target.minute = null;
    target.timerHint = null;
    target.timerDivider = null;
    target.list = null;

    closeView.setOnClickListener(null);
    closeView = null;
    backspaceView.setOnClickListener(null);
    backspaceView = null;
    readyView.setOnClickListener(null);
    readyView = null;

    // The base class is released last, after this class's own views and listeners are cleared.
    super.unbind();
  }
}
