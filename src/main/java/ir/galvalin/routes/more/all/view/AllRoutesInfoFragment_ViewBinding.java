/*
 * Butterknife binding that assigns tvText from R.id.tv_text and fails if that view is missing or
 * is not a TextView. unbind clears the field.
 */
package ir.galvalin.routes.more.all.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class AllRoutesInfoFragment_ViewBinding implements Unbinder {
  private AllRoutesInfoFragment target;

  public AllRoutesInfoFragment_ViewBinding(AllRoutesInfoFragment target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    AllRoutesInfoFragment target = this.target;
    // target is nulled below, so calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
