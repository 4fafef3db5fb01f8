/*
 * Shows a mixed list of comments and section titles in a RecyclerView. onCreateViewHolder picks
 * the row layout by view type. onBindViewHolder fills comment rows through CommentViewHolder and
 * turns a section title into a tap that asks the listener for more data. Other rows are left to
 * DefaultRecyclerViewAdapter. updateParentComment patches an existing comment in place and redraws
 * only that row.
 */
package ir.galvalin.comments.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseCommentViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SectionTitleViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.List;

public class CommentsAdapter extends DefaultRecyclerViewAdapter {

    /**
     * Handed to every CommentViewHolder and also called when a section title is tapped; a null
     * listener makes that tap do nothing.
     */
    protected final IEventListener eventListener;
    private final IBaseActivity.Mode mode;

    /**
     * totalAvailableItemsCount is passed unchanged to the base adapter. The listener and mode are handed to every
     * comment row created here.
     */
    public CommentsAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IEventListener eventListener, IBaseActivity.Mode mode) {
        super(items, totalAvailableItemsCount);
        this.eventListener = eventListener;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_ITEM and SECTION_TITLE_ITEM come from the base adapter. Comment rows inflate
        // item_comment and receive the listener and mode, while section titles use the
        // white-background title layout. Inflating with attachToRoot false leaves attaching the
        // row to RecyclerView.
        switch (viewType) {
            case VIEW_ITEM:
                return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false), eventListener, mode);
            case SECTION_TITLE_ITEM:
                return new SectionTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_background_section_title, parent, false));
        }

        // Any other view type is created by DefaultRecyclerViewAdapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception while binding is printed and swallowed, and the row keeps whatever it
        // showed before. One such case is a ClassCastException when the item at position is not
        // the type the holder expects.
        try {
            if (holder instanceof CommentViewHolder)
                ((CommentViewHolder) holder).bind((Comment) getItems().get(position));
            else if (holder instanceof SectionTitleViewHolder) {
                SectionTitleViewHolder item = (SectionTitleViewHolder) holder;
                Binder.bindText(((SectionTitle) getItems().get(position)), (SectionTitleViewHolder) holder);
                // The click listener is set again on every bind, and setOnClickListener replaces
                // the earlier one, so a recycled title row never holds two listeners.
                item.getText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != eventListener) {
                            eventListener.onNeedMoreDataClick();
                        }
                    }
                });
            } else
                super.onBindViewHolder(holder, position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * position must hold a Comment already in the list. Only the child count, like count and liked
     * flag are copied from the given comment; the rest of the stored comment is kept.
     */
    public void updateParentComment(Comment comment, int position) {
        Comment parentComment = (Comment) getItems().get(position);

        parentComment.setChildCount(comment.getChildCount());
        parentComment.getCounters().setLike(comment.getCounters().getLike());
        parentComment.getFlags().setIsLiked(comment.getFlags().isLiked());

        // Redraws just this row, which rebinds it through onBindViewHolder with the patched
        // values.
        notifyItemChanged(position);
    }

    /**
     * Adds to the base comment callbacks the one event this adapter fires itself, a tap on a
     * section title.
     */
    public interface IEventListener extends BaseCommentViewHolder.IEventListener {
        void onNeedMoreDataClick();
    }

    public class CommentViewHolder extends BaseCommentViewHolder {

        @BindView(R.id.comment_text_sending)
        protected TextView textSending;
        @BindView(R.id.comment_text_sent_failed)
        protected TextView textSentFailed;
        @BindView(R.id.comment_text_comment_deleted)
        protected TextView textCommentDeleted;
        @BindView(R.id.comment_normal_status_layout)
        protected View normalStatusLayout;

        public CommentViewHolder(View itemView, BaseCommentViewHolder.IEventListener eventListener, IBaseActivity.Mode mode) {
            super(itemView, eventListener, mode);
        }

        @Override
        public void bind(Comment comment) {
            super.bind(comment);
            // The base bind fills the row first, then bindStatus decides which status views are
            // visible.
            bindStatus(comment);
        }

        /**
         * Each of the three handled statuses sets all five status views, so a recycled row never
         * keeps visibility from an earlier comment. A null send status makes the switch throw
         * NullPointerException; when bound through onBindViewHolder, that is caught there.
         */
        public void bindStatus(Comment comment) {
            Comment.SendStatus sendStatus = comment.getSendStatus();
            switch (sendStatus) {
                case SENT_SUCCESSFULLY:
                    textSending.setVisibility(View.GONE);
                    textSentFailed.setVisibility(View.GONE);
                    // A sent comment that is deleted but still has replies keeps its row. Its
                    // normal status area is swapped for the deleted notice, while the like area
                    // stays visible.
                    normalStatusLayout.setVisibility(comment.isDeletedWithChild() ? View.GONE : View.VISIBLE);
                    textCommentDeleted.setVisibility(comment.isDeletedWithChild() ? View.VISIBLE : View.GONE);
                    fullLikeLayout.setVisibility(View.VISIBLE);
                    break;
                case SENDING:
                    textSentFailed.setVisibility(View.GONE);
                    normalStatusLayout.setVisibility(View.GONE);
                    textCommentDeleted.setVisibility(View.GONE);
                    fullLikeLayout.setVisibility(View.GONE);
                    textSending.setVisibility(View.VISIBLE);
                    break;
                case SENT_FAILED:
                    textSending.setVisibility(View.GONE);
                    fullLikeLayout.setVisibility(View.GONE);
                    normalStatusLayout.setVisibility(View.GONE);
                    textCommentDeleted.setVisibility(View.GONE);
                    textSentFailed.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
