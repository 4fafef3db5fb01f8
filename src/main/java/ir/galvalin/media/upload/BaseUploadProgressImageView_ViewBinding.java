/*
 * Binds the six views of an upload preview on a BaseUploadProgressImageView and clears them on
 * unbind. A missing id or wrong view type fails at bind time with an exception that names the
 * field.
 */
package ir.galvalin.media.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseUploadProgressImageView_ViewBinding implements Unbinder {
  private BaseUploadProgressImageView target;

  @UiThread
  public BaseUploadProgressImageView_ViewBinding(BaseUploadProgressImageView target) {
    // The view is both target and search root, so the layout holding these ids must be inflated
    // into it before binding.
    this(target, target);
  }

  @UiThread
  public BaseUploadProgressImageView_ViewBinding(BaseUploadProgressImageView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.deleteButton = Utils.findRequiredView(source, R.id.delete, "field 'deleteButton'");
    target.videoInfo = Utils.findRequiredView(source, R.id.video_info, "field 'videoInfo'");
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'videoDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUploadProgressImageView target = this.target;
    // Calling unbind twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.shadow = null;
    target.deleteButton = null;
    target.videoInfo = null;
    target.videoDuration = null;
  }
}
