/*
 * Binds the wait_screen FrameLayout into a BaseMVPFragment after the parent binding has run. The
 * lookup is optional, so a layout without that id leaves waitScreen null instead of failing.
 * Unbind clears the field before calling the parent, and a second unbind throws
 * IllegalStateException.
 */
package ir.galvalin.ui.mvp.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;

public class BaseMVPFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseMVPFragment target;

  public BaseMVPFragment_ViewBinding(BaseMVPFragment target, View source) {
    super(target, source);
    this.target = target;

    target.waitScreen = Utils.findOptionalViewAsType(source, R.id.wait_screen, "field 'waitScreen'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseMVPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitScreen = null;

    super.unbind();
  }
}
