/*
 * Binds MessageDialog's title field and routes taps on the OK view to onClick; the OK view is kept
 * only so unbind can remove that listener.
 */
package ir.galvalin.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View okClickView;

  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // No field holds the OK view, so the error text names only the method.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.title = null;

    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
