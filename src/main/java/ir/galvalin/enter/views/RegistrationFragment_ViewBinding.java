/*
 * Binds RegistrationFragment after its base binding. The name and last-name fields are looked up
 * by id and typed as EditText, the registration view gets a click listener calling
 * onRegistrationClick, and the two error texts are read from resources. unbind nulls both fields
 * and the listener before calling the base unbind.
 */
package ir.galvalin.enter.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class RegistrationFragment_ViewBinding extends BaseEnterFragment_ViewBinding {
  private RegistrationFragment target;

  private View registrationView;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view of another type fails here, at bind time, rather than at first use.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registration, "method 'onRegistrationClick'");
    registrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });

    // The error strings are resolved once and stay set after unbind, which clears only views.
    Resources res = source.getContext().getResources();
    target.noName = res.getString(R.string.no_name);
    target.noLastName = res.getString(R.string.no_last_name);
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.lastName = null;

    registrationView.setOnClickListener(null);
    registrationView = null;

    super.unbind();
  }
}
