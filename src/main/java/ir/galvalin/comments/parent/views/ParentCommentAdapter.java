/*
 * Extends the comments list adapter with a parent-comment header row. ParentComment items report
 * PARENT_COMMENT_ITEM, which makes onCreateViewHolder inflate the parent layout and
 * onBindViewHolder fill it; every other row type falls through to CommentsAdapter. The reply count
 * lives on the parent Comment at index 0, so the increment and decrement methods change that
 * object and redraw the row.
 */
package ir.galvalin.comments.parent.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.app.Application;
import ir.galvalin.comments.views.CommentsAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseCommentViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class ParentCommentAdapter extends CommentsAdapter {

    /**
     * Held with this adapter's own listener type so the holder can call onReplyClick.
     */
    private final IEventListener eventListener;
    private final IBaseActivity.Mode mode;

    public ParentCommentAdapter(List<IBaseAdapterItem> items, int total, IEventListener eventListener, IBaseActivity.Mode mode) {
        super(items, total, eventListener, mode);
        this.eventListener = eventListener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PARENT_COMMENT_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_comment, parent, false);
            return new ParentCommentViewHolder(view, eventListener);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Parent rows are filled here field by field; text, photo and like binding run only when
        // the comment was sent successfully, so other send states show just date, avatar, name and
        // status.
        if (holder instanceof ParentCommentViewHolder) {
            ParentCommentViewHolder commentViewHolder = (ParentCommentViewHolder) holder;
            // The cast holds because only ParentComment items produce this holder type.
            Comment comment = ((ParentComment) getItems().get(position)).getComment();
            commentViewHolder.date.setText(DateUtils.dateToString(comment.getDate()));
            commentViewHolder.bindAvatar(comment.getAuthor().getAvatar(), comment.getAuthor().getUri());
            commentViewHolder.bindName(comment.getAuthor().getDisplayableName(), comment.getAuthor().getUri());
            commentViewHolder.bindStatus(comment);

            if (comment.getSendStatus().equals(Comment.SendStatus.SENT_SUCCESSFULLY)) {
                commentViewHolder.text.setText(comment.getText());
                // An empty text collapses the view with GONE rather than leaving a blank line.
                commentViewHolder.text.setVisibility(comment.getText().isEmpty() ? View.GONE : View.VISIBLE);
                commentViewHolder.bindPhoto(comment.getAttachment());
                commentViewHolder.bindClickLike(comment);
            }
        }
        else
            super.onBindViewHolder(holder, position);
    }

    /**
     * Requires the parent row at index 0, else the cast fails. Adds one to its child count, e.g. 4
     * becomes 5, and notifyItemChanged(0) rebinds the row so the new count shows.
     */
    public void incrementCommentsCount() {
        Comment comment = ((ParentComment) getItems().get(0)).getComment();
        comment.setChildCount(comment.getChildCount() + 1);
        notifyItemChanged(0);
    }

    /**
     * Mirror of incrementCommentsCount: takes one off the parent's child count and rebinds row 0,
     * with the same index-0 requirement.
     */
    public void decrementCommentsCount() {
        Comment parent = ((ParentComment) getItems().get(0)).getComment();
        parent.setChildCount(parent.getChildCount() - 1);
        notifyItemChanged(0);
    }

    public interface IEventListener extends CommentsAdapter.IEventListener {
        void onReplyClick();
    }

    /**
     * Adapter item wrapping the parent Comment; its view type routes it to the parent layout.
     */
    public static class ParentComment implements IBaseAdapterItem {
        private final Comment comment;

        public Comment getComment() {
            return comment;
        }

        public ParentComment(Comment comment) {
            this.comment = comment;
        }

        @Override
        public int getViewType() {
            return PARENT_COMMENT_ITEM;
        }
    }

    public class ParentCommentViewHolder extends CommentsAdapter.CommentViewHolder {

        public ParentCommentViewHolder(View itemView, BaseCommentViewHolder.IEventListener listener) {
            super(itemView, listener, ParentCommentAdapter.this.mode);
        }

        @Override
        public void bind(Comment comment) {
            date.setText(DateUtils.dateToString(comment.getDate()));
            bindAvatar(comment.getAuthor().getAvatar(), comment.getAuthor().getUri());
            bindName(comment.getAuthor().getDisplayableName(), comment.getAuthor().getUri());
            bindStatus(comment);

            if (comment.getSendStatus().equals(Comment.SendStatus.SENT_SUCCESSFULLY)) {
                text.setText(comment.getText());
                text.setVisibility(comment.getText().isEmpty() ? View.GONE : View.VISIBLE);
                bindPhoto(comment.getAttachment());
                bindClickLike(comment);
            }
        }

        @Override
        public void bindReplyText(Comment comment) {

            // A positive count uses the formatted string, e.g. 3 replies passes 3 as its argument;
            // zero or a negative count uses the zero-replies string.
            int replies = comment.getChildCount();
            if (replies > 0)
                replyText.setText(Application.getContext().getString(R.string.parent_comment_reply, comment.getChildCount()));
            else
                replyText.setText(Application.getContext().getString(R.string.parent_comment_reply_zero));
            replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ParentCommentAdapter.this.eventListener != null)
                        ParentCommentAdapter.this.eventListener.onReplyClick();
                }
            });
            // The reply link shows only on top-level comments, those at level 0.
            replyText.setVisibility(comment.getLevel() == 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getPhotoWidth() {
            // Full screen width less padding on both sides, e.g. a 1080 px screen with 32 px
            // padding gives 1016 px.
            return Utils.getScreenWidth(Application.getContext()) - (2 * padding);
        }
    }
}
