/*
 * Fills a PhotoViewHolder's root and photoList fields with views looked up by id inside source.
 * Each lookup requires the view to exist with the given class. unbind later sets both fields back
 * to null.
 */
package ir.galvalin.topic.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.media.photo.PhotoFullWidthList;

public class TopicItemsAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private TopicItemsAdapter.PhotoViewHolder target;

  public TopicItemsAdapter$PhotoViewHolder_ViewBinding(TopicItemsAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the lookup in its failure message; the id and class decide
    // which view is taken.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.photoList = Utils.findRequiredViewAsType(source, R.id.photoList, "field 'photoList'", PhotoFullWidthList.class);
  }

  @Override
  public void unbind() {
    TopicItemsAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before touching the holder, which makes the binding
    // single-use.
    this.target = null;

    target.root = null;
    target.photoList = null;
  }
}
