/*
 * Wires BikeAdapter.ButtonsViewHolder to its item view. The like box and both counters become
 * fields, while the more and comment buttons get debounced click listeners that call the holder's
 * onMoreClick and onCommentClick. The two clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package ir.galvalin.userbike.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BikeAdapter$ButtonsViewHolder_ViewBinding implements Unbinder {
  private BikeAdapter.ButtonsViewHolder target;

  /**
   * Kept only so unbind can remove the more button's listener.
   */
  private View view2131362569;

  /**
   * Kept only so unbind can remove the comment button's listener.
   */
  private View view2131362086;

  public BikeAdapter$ButtonsViewHolder_ViewBinding(final BikeAdapter.ButtonsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the inflated layout or has another type, so the
    // layout must hold all five ids.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", CheckBox.class);
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.like_counter, "field 'likeCounter'", TextView.class);
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.comment_counter, "field 'commentCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_button, "method 'onMoreClick'");
    view2131362569 = view;
    // The listener debounces repeated clicks before calling onMoreClick on the holder captured as
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_button, "method 'onCommentClick'");
    view2131362086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    BikeAdapter.ButtonsViewHolder target = this.target;
    // A second call fails here. Otherwise both listeners are detached, so neither keeps a
    // reference to target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeButton = null;
    target.likeCounter = null;
    target.commentCounter = null;

    view2131362569.setOnClickListener(null);
    view2131362569 = null;
    view2131362086.setOnClickListener(null);
    view2131362086 = null;
  }
}
