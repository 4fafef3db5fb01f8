/*
 * Connects FullScreenVideoActivity to its layout. The constructor looks up the player view and the
 * close button, stores the player view in the activity, and routes close clicks to onCloseClick.
 * unbind undoes both and then lets BaseActivity_ViewBinding clear its own part. It may run only
 * once; a second call throws.
 */
package ir.galvalin.media.video.fullscreen;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;

public class FullScreenVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullScreenVideoActivity target;

  /**
   * Kept only so unbind can take the click listener off the close button again.
   */
  private View view7f0a0075;

  @UiThread
  public FullScreenVideoActivity_ViewBinding(FullScreenVideoActivity target) {
    // When no view is given, every lookup runs from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenVideoActivity_ViewBinding(final FullScreenVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", SimpleExoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view7f0a0075 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap runs onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenVideoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;

    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;

    // The superclass clears its bindings last, after this class's own.
    super.unbind();
  }
}
