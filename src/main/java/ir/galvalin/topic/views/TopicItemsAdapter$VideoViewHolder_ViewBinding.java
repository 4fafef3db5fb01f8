/*
 * Fills a VideoViewHolder's root and videoList fields from the views in source with the matching
 * ids. unbind nulls both fields so the holder no longer references them.
 */
package ir.galvalin.topic.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.video.VideoFullWidthList;

public class TopicItemsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TopicItemsAdapter.VideoViewHolder target;

  public TopicItemsAdapter$VideoViewHolder_ViewBinding(TopicItemsAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    // The view under R.id.videoList must be a VideoFullWidthList for the lookup to succeed.
    target.videoList = Utils.findRequiredViewAsType(source, R.id.videoList, "field 'videoList'", VideoFullWidthList.class);
  }

  @Override
  public void unbind() {
    TopicItemsAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind reaches the check above and throws.
    this.target = null;

    target.root = null;
    target.videoList = null;
  }
}
