/*
 * Attaches ShowImageActivity's imageView to the R.id.image view under a source view, and detaches
 * it on unbind, calling the base binding both times.
 */
package ir.galvalin;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;

public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // With no source given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(
      ShowImageActivity target, View source) {
    super(target, source);
    this.target = target;

    // Butterknife throws if no ImageView with this id is found; the text names the field in that
    // error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    // Because target is cleared below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
