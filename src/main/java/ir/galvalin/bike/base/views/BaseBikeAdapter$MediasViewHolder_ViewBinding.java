/*
 * Binds the media row's views and resources to a BaseBikeAdapter.MediasViewHolder, and later
 * undoes that binding. The constructor looks up each required view in the inflated row and stores
 * it on the holder. For four of those views it also keeps a reference and installs a click
 * listener that forwards to the matching holder method. It then loads a padding dimension and the
 * placeholder drawable. unbind is valid once per construction: it clears the holder's view fields
 * and detaches every listener the constructor installed.
 */
package ir.galvalin.bike.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseBikeAdapter$MediasViewHolder_ViewBinding implements Unbinder {
  private BaseBikeAdapter.MediasViewHolder target;

  /**
   * Kept only so unbind can detach the listener; the other three click view fields serve the same
   * purpose.
   */
  private View photoCountClickView;

  private View photoClickView;

  private View videoCountClickView;

  private View videoPlayerClickView;

  public BaseBikeAdapter$MediasViewHolder_ViewBinding(BaseBikeAdapter.MediasViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is absent from the row, so a
    // layout missing one of these views fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.photo_count, "field 'photoCount' and method 'onPhotoCountClick'");
    target.photoCount = Utils.castView(view, R.id.photo_count, "field 'photoCount'", TextView.class);
    photoCountClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onPhotoViewClick'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_count, "field 'videoCount' and method 'onVideoCountClick'");
    target.videoCount = Utils.castView(view, R.id.video_count, "field 'videoCount'", TextView.class);
    videoCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCountClick();
      }
    });
    // The placeholder has no click handler, so it is found and cast in one call and no reference
    // is kept for unbind.
    target.videoPlaceholder = Utils.findRequiredViewAsType(source, R.id.video_placeholder, "field 'videoPlaceholder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_player_view, "field 'videoPlayerView' and method 'onVideoViewClick'");
    target.videoPlayerView = Utils.castView(view, R.id.video_player_view, "field 'videoPlayerView'", TextureView.class);
    videoPlayerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoViewClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read once per binding, and unbind does not reset these two fields.
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
    target.placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_star);
  }

  @Override
  public void unbind() {
    BaseBikeAdapter.MediasViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoCount = null;
    target.photo = null;
    target.videoCount = null;
    target.videoPlaceholder = null;
    target.videoPlayerView = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the holder.
    photoCountClickView.setOnClickListener(null);
    photoCountClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    videoCountClickView.setOnClickListener(null);
    videoCountClickView = null;
    videoPlayerClickView.setOnClickListener(null);
    videoPlayerClickView = null;
  }
}
