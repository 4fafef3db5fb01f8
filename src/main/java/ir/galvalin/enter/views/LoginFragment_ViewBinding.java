/*
 * Connects a LoginFragment to its inflated layout. The base binding runs first. Then the login and
 * forget-password views get click listeners that call the fragment's handlers, and two error
 * strings are copied from resources into fragment fields. unbind removes both listeners before
 * handing over to the base unbind.
 */
package ir.galvalin.enter.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class LoginFragment_ViewBinding extends BaseEnterFragment_ViewBinding {
  private LoginFragment target;

  private View loginView;

  private View forgetPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time when the layout lacks this id, and the quoted text names
    // the handler in that error.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onForgetPasswordClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });

    // The strings are read once here and stay set after unbind, which clears only views.
    Resources res = source.getContext().getResources();
    target.incorrectLoginPair = res.getString(R.string.incorrect_login_pair);
    target.noUserWithEmail = res.getString(R.string.no_user_with_email);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginView.setOnClickListener(null);
    loginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    super.unbind();
  }
}
