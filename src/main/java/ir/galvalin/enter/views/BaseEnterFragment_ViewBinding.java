/*
 * Connects a BaseEnterFragment to its email and password fields and copies its two email error
 * strings from resources, after the base binding has run. unbind clears the two fields and then
 * calls the base unbind, while the copied strings stay in the fragment.
 */
package ir.galvalin.enter.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.start.views.BaseStartScreenFragment_ViewBinding;

public class BaseEnterFragment_ViewBinding extends BaseStartScreenFragment_ViewBinding {
  private BaseEnterFragment target;

  public BaseEnterFragment_ViewBinding(BaseEnterFragment target, View source) {
    super(target, source);

    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);

    // The strings are read once from the bound view's context.
    Resources res = source.getContext().getResources();
    target.noEmail = res.getString(R.string.no_email);
    target.incorrectEmail = res.getString(R.string.incorrect_email);
  }

  @Override
  public void unbind() {
    BaseEnterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;

    super.unbind();
  }
}
