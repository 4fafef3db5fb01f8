/*
 * Adds the optional waitScreen binding to BaseActivity's. unbind clears it and then defers to the
 * base unbind.
 */
package ir.galvalin.ui.mvp.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ir.galvalin.R;

/** @noinspection unused*/
public class BaseMVPActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseMVPActivity target;

  @UiThread
  public BaseMVPActivity_ViewBinding(BaseMVPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMVPActivity_ViewBinding(BaseMVPActivity target, View source) {
    super(target, source);

    this.target = target;

    target.waitScreen = Utils.findOptionalViewAsType(source, R.id.wait_screen, "field 'waitScreen'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMVPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitScreen = null;

    // The base unbind nulls the inherited view fields and guards against a second call.
    super.unbind();
  }
}
