/*
 * Wires an ImageViewHolder to its layout: the constructor stores the required FrameLayout with id
 * root, found in the source view, into the holder; unbind clears that field and can run only once,
 * since a second call throws IllegalStateException.
 */
package ir.galvalin.media.upload.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseUploadMediaAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private BaseUploadMediaAdapter.ImageViewHolder target;

  public BaseUploadMediaAdapter$ImageViewHolder_ViewBinding(BaseUploadMediaAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseUploadMediaAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
