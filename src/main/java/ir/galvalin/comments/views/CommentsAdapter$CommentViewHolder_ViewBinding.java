/*
 * Binds the status views of a comments-list row on top of the base comment bindings. The
 * constructor lets the base class bind the shared views first, then finds four status views by id.
 * unbind clears those four before handing off to the base unbind.
 */
package ir.galvalin.comments.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseCommentViewHolder_ViewBinding;

public class CommentsAdapter$CommentViewHolder_ViewBinding extends BaseCommentViewHolder_ViewBinding {
  private CommentsAdapter.CommentViewHolder target;

  @UiThread
  public CommentsAdapter$CommentViewHolder_ViewBinding(CommentsAdapter.CommentViewHolder target,
      View source) {
    // The base binding runs first. Each lookup below fails with its quoted description if the id
    // is missing from the row layout.
    super(target, source);

    this.target = target;

    target.normalStatusLayout = Utils.findRequiredView(source, R.id.comment_normal_status_layout, "field 'normalStatusLayout'");
    target.textSending = Utils.findRequiredViewAsType(source, R.id.comment_text_sending, "field 'textSending'", TextView.class);
    target.textSentFailed = Utils.findRequiredViewAsType(source, R.id.comment_text_sent_failed, "field 'textSentFailed'", TextView.class);
    target.textCommentDeleted = Utils.findRequiredViewAsType(source, R.id.comment_text_comment_deleted, "field 'textCommentDeleted'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentsAdapter.CommentViewHolder target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalStatusLayout = null;
    target.textSending = null;
    target.textSentFailed = null;
    target.textCommentDeleted = null;

    super.unbind();
  }
}
