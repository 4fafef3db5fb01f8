/*
 * Finds the dialog's email field and wires the OK view to onOkClick through a debouncing listener,
 * which drops clicks that follow one another too closely. unbind clears the email field and the OK
 * listener, and a second unbind throws.
 */
package ir.galvalin.enter.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class PasswordRecoveryDialog_ViewBinding implements Unbinder {
  private PasswordRecoveryDialog target;

  private View okView;

  public PasswordRecoveryDialog_ViewBinding(final PasswordRecoveryDialog target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // Kept in okView so that unbind can remove the listener again.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordRecoveryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
