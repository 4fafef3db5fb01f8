/*
 * Binds FullScreenPhotoActivity after the base activity binding. The image view is found and
 * typed, and the close view gets a debouncing listener calling onCloseClick. unbind clears the
 * image field, removes the close listener and then runs the base unbind.
 */
package ir.galvalin.media.photo.fullscreen.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;

public class FullScreenPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullScreenPhotoActivity target;

  /**
   * Holds the close view so that unbind can remove its listener.
   */
  private View view7f0a0075;

  @UiThread
  public FullScreenPhotoActivity_ViewBinding(FullScreenPhotoActivity target) {
    // The one-argument form searches the window's decor view, which is the root of the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenPhotoActivity_ViewBinding(final FullScreenPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;

    super.unbind();
  }
}
