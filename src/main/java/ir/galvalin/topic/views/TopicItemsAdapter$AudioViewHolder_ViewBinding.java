/*
 * Fills an AudioViewHolder's root and audioList fields with views found by id inside source, and
 * unbind empties them again. The holder is kept only from construction until the single allowed
 * unbind.
 */
package ir.galvalin.topic.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.audio.AudioPlayer;

public class TopicItemsAdapter$AudioViewHolder_ViewBinding implements Unbinder {
  private TopicItemsAdapter.AudioViewHolder target;

  public TopicItemsAdapter$AudioViewHolder_ViewBinding(TopicItemsAdapter.AudioViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.audioList = Utils.findRequiredViewAsType(source, R.id.audioList, "field 'audioList'", AudioPlayer.class);
  }

  @Override
  public void unbind() {
    TopicItemsAdapter.AudioViewHolder target = this.target;
    // this.target is set to null just below, so a second unbind call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.audioList = null;
  }
}
