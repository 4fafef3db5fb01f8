/*
 * Assigns every view, dimension, drawable and string field of BaseCommentViewHolder from the
 * comment layout and its resources, and drops the views on unbind. The required-view helpers throw
 * with the field name when an id is absent or has the wrong type, so the layout must contain all
 * thirteen ids. getPhotoWidth relies on the four dimensions set here.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class BaseCommentViewHolder_ViewBinding implements Unbinder {
  private BaseCommentViewHolder target;

  public BaseCommentViewHolder_ViewBinding(BaseCommentViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.comment_root, "field 'root'");
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.comment_author_avatar, "field 'userAvatar'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.comment_author_name, "field 'nameView'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'date'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'text'", TextView.class);
    target.fullLikeLayout = Utils.findRequiredView(source, R.id.comment_full_like_layout, "field 'fullLikeLayout'");
    target.photoView = Utils.findRequiredViewAsType(source, R.id.comment_photo, "field 'photoView'", ImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.comment_like_text, "field 'likeText'", TextView.class);
    target.dislikeText = Utils.findRequiredViewAsType(source, R.id.comment_dislike_text, "field 'dislikeText'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.comment_like_count, "field 'likeCount'", TextView.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.comment_reply_text, "field 'replyText'", TextView.class);
    target.likeLayout = Utils.findRequiredView(source, R.id.comment_like_layout, "field 'likeLayout'");
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.comment_like_image, "field 'likeImage'", ImageView.class);

    // getDimensionPixelSize rounds each dimension to whole pixels and gives at least one pixel for
    // any nonzero size, so the width sum in getPhotoWidth works in integers.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.avatarRightMargin = res.getDimensionPixelSize(R.dimen.avatar_right_margin);
    target.avatarWidth = res.getDimensionPixelSize(R.dimen.avatar_width);
    target.rootLeftPadding = res.getDimensionPixelSize(R.dimen.root_left_padding);
    target.padding = res.getDimensionPixelSize(R.dimen.padding);
    // Resolved once per holder against the item view's context and reused for every avatar load in
    // bindAvatar.
    target.userAvatarPlaceholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    target.like = res.getString(R.string.like);
    target.dislike = res.getString(R.string.dislike);
  }

  @Override
  public void unbind() {
    BaseCommentViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen view references are released; the dimensions, drawable and strings stay on
    // the holder.
    target.root = null;
    target.userAvatar = null;
    target.nameView = null;
    target.date = null;
    target.text = null;
    target.fullLikeLayout = null;
    target.photoView = null;
    target.likeText = null;
    target.dislikeText = null;
    target.likeCount = null;
    target.replyText = null;
    target.likeLayout = null;
    target.likeImage = null;
  }
}
