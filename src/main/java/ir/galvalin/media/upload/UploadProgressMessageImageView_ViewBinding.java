/*
 * Binds the message view's root, image and play-button fields from its inflated layout on top of
 * the base bindings, and nulls them again on unbind.
 */
package ir.galvalin.media.upload;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ir.galvalin.R;

public class UploadProgressMessageImageView_ViewBinding extends BaseUploadProgressImageView_ViewBinding {
  private UploadProgressMessageImageView target;

  public UploadProgressMessageImageView_ViewBinding(UploadProgressMessageImageView target) {
    this(target, target);
  }

  public UploadProgressMessageImageView_ViewBinding(UploadProgressMessageImageView target, View source) {
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // These lookups throw if an id is missing from the layout, so the layout must contain all
    // three views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.playButton = Utils.findRequiredView(source, R.id.play_button, "field 'playButton'");
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the fields be cleared after this.target is nulled. A repeated
    // unbind throws.
    UploadProgressMessageImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imageView = null;
    target.playButton = null;

    super.unbind();
  }
}
