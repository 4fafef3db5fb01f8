/*
 * Attaches EmailFragment to its layout: it finds the email field and error text, wires a debounced
 * Next click and loads three error strings. unbind releases the view fields and the listener, and
 * it throws if called twice.
 */
package ir.galvalin.profile.create.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class EmailFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private EmailFragment target;

  private View nextView;

  public EmailFragment_ViewBinding(EmailFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Missing or wrongly typed views throw here, naming the field in the message.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.wrongTextView = Utils.findRequiredViewAsType(source, R.id.wrong_text, "field 'wrongTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The strings are read once at bind time and are not cleared on unbind, since they hold no
    // view references.
    Resources res = source.getContext().getResources();
    target.noEmail = res.getString(R.string.no_email);
    target.incorrectEmail = res.getString(R.string.incorrect_email);
    target.wrongNewEmail = res.getString(R.string.wrong_new_email);
  }

  @Override
  public void unbind() {
    EmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.wrongTextView = null;

    // Only the next view had a listener attached, so it is the only one detached.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
