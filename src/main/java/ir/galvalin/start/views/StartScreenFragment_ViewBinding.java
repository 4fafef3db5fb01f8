/*
 * Binds the guest, login and registration buttons on top of the base bindings, then releases them
 * on unbind. These three views are required: a layout missing any of them fails at bind time with
 * an exception instead of being skipped. Their listeners use debounced clicks. unbind clears this
 * class's references first and then calls the base unbind.
 */
package ir.galvalin.start.views;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class StartScreenFragment_ViewBinding extends BaseStartScreenFragment_ViewBinding {
  private StartScreenFragment target;

  private View guestView;

  private View loginView;

  private View registrationView;

  public StartScreenFragment_ViewBinding(final StartScreenFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so these lookups never return null.
    view = Utils.findRequiredView(source, R.id.guest, "field 'guest' and method 'onGuestClick'");
    // castView throws if the view with this id is not a Button.
    target.guest = Utils.castView(view, R.id.guest, "field 'guest'", Button.class);
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration, "method 'onRegisterClick'");
    registrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartScreenFragment target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guest = null;

    // No null checks are needed because the constructor either set all three views or threw.
    guestView.setOnClickListener(null);
    guestView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registrationView.setOnClickListener(null);
    registrationView = null;

    super.unbind();
  }
}
