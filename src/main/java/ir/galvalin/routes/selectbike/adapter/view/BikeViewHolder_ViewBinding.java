/*
 * Links BikeViewHolder's annotated fields to the views in its row and later clears them. The
 * constructor looks up each id in the source view and fails if a view is missing, or if the avatar
 * or name view has the wrong type. unbind nulls every field and can run only once per binding.
 */
package ir.galvalin.routes.selectbike.adapter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public final class BikeViewHolder_ViewBinding implements Unbinder {
  private BikeViewHolder target;

  @UiThread
  public BikeViewHolder_ViewBinding(BikeViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.checkMark = Utils.findRequiredView(source, R.id.check_mark, "field 'checkMark'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a double release is reported
    // instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which marks this binding as used.
    this.target = null;

    target.rootView = null;
    target.avatar = null;
    target.name = null;
    target.checkMark = null;
  }
}
