/*
 * Shows one comment row: the author's avatar and name, the date, the text, an optional photo sized
 * to the free width, like or dislike text with a count, and a reply link. bind sets up the common
 * views, then calls bindClickLike for sent comments to add like, dislike and reply handling. In
 * MAIN mode, that handling changes the Comment and redraws it before telling the listener. Each
 * callback checks the optional IEventListener for null first. Holders are reused, so every bind
 * replaces the listeners with ones that capture the new Comment.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Application;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

/**
 * Row for one comment. Like, dislike and reply are bound only for comments with
 * SENT_SUCCESSFULLY status. For other statuses those views keep their last bound state.
 */
public class BaseCommentViewHolder extends BaseSpannableViewHolder {

    public interface IEventListener {
        void onCommentItemClick(Comment comment, int adapterPosition);
        void onCommentReplyClick(Comment comment, int adapterPosition);
        void onCommentLikeLayoutClick(Comment comment);
        void onCommentLikeClick(Comment comment);
        void onCommentDislikeClick(Comment comment);
        void onCommentPhotoClick(Media photo);
        void onCommentAuthorAvatarClick(String userUri);
        void onCommentAuthorNameClick(String userUri);
    }

    @BindView(R.id.comment_root)                    protected View root;
    @BindView(R.id.comment_author_avatar)           protected ImageView userAvatar;
    @BindView(R.id.comment_author_name)             protected TextView nameView;
    @BindView(R.id.comment_date)                    public TextView date;
    @BindView(R.id.comment_text)                    public TextView text;
    @BindView(R.id.comment_full_like_layout)        protected View fullLikeLayout;
    @BindView(R.id.comment_photo)                   protected ImageView photoView;
    @BindView(R.id.comment_like_text)               protected TextView likeText;
    @BindView(R.id.comment_dislike_text)            protected TextView dislikeText;
    @BindView(R.id.comment_like_count)              protected TextView likeCount;
    @BindView(R.id.comment_reply_text)              protected TextView replyText;
    @BindView(R.id.comment_like_layout)             protected View likeLayout;
    @BindView(R.id.comment_like_image)              protected ImageView likeImage;

    @BindDimen(R.dimen.avatar_right_margin)         protected int avatarRightMargin;
    @BindDimen(R.dimen.avatar_width)                protected int avatarWidth;
    @BindDimen(R.dimen.root_left_padding)           protected int rootLeftPadding;
    @BindDimen(R.dimen.padding)                     protected int padding;

    @BindDrawable(R.drawable.placeholder_foto)      protected Drawable userAvatarPlaceholder;

    @BindString(R.string.like)                      protected String like;
    @BindString(R.string.dislike)                   protected String dislike;

    private final IEventListener eventListener;
    /**
     * Read at click time: only MAIN makes like and dislike taps update the Comment locally before
     * the listener is called.
     */
    private final IBaseActivity.Mode mode;

    /**
     * Shared by the like and dislike handlers and true only while one of them runs, so a click
     * delivered during that call is ignored.
     */
    private boolean progressClick = false;

    public BaseCommentViewHolder(View itemView,
                                 IEventListener eventListener,
                                 IBaseActivity.Mode mode) {
        super(itemView);
        this.eventListener = eventListener;
        this.mode = mode;
    }

    /**
     * Date, author, text and photo are set on every bind; the text view is hidden when empty, so
     * getText must not return null.
     */
    public void bind(final Comment comment) {

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null)
                    eventListener.onCommentItemClick(comment, getAdapterPosition());
            }
        });

        date.setText(DateUtils.dateToString(comment.getDate()));

        bindAvatar(comment.getAuthor().getAvatar(), comment.getAuthor().getUri());
        bindName(comment.getAuthor().getDisplayableName(), comment.getAuthor().getUri());

        text.setText(comment.getText());
        text.setVisibility(comment.getText().isEmpty() ? View.GONE : View.VISIBLE);
        bindPhoto(comment.getAttachment());
        if (comment.getSendStatus().equals(Comment.SendStatus.SENT_SUCCESSFULLY)) {
            bindClickLike(comment);
        }
    }

    /**
     * The author uri is captured in a new listener on each call, so a reused row never reports the
     * previous author.
     */
    public void bindAvatar(Media avatar, final String uri) {
        ImageUtils.loadImage(avatar, userAvatar, userAvatarPlaceholder, "s");

        userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null)
                    eventListener.onCommentAuthorAvatarClick(uri);
            }
        });
    }

    public void bindName(String name, final String uri) {
        nameView.setText(name);

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null)
                    eventListener.onCommentAuthorNameClick(uri);
            }
        });
    }

    /**
     * With a photo, the view takes getPhotoWidth and a height that keeps the photo's ratio: a
     * width of 880 with a ratio of 1.6 gives 550. Without a photo, the view is only hidden, and
     * its size and click listener stay as they were.
     */
    public void bindPhoto(final Media photo) {
        if (photo != null) {
            LinearLayout.LayoutParams photoLayoutParams = (LinearLayout.LayoutParams) photoView.getLayoutParams();
            photoLayoutParams.width = getPhotoWidth();
            photoLayoutParams.height = (int) (photoLayoutParams.width / photo.getPhoto().getRatio());

            ImageUtils.loadImage(photo, photoView, "o");
            photoView.setVisibility(View.VISIBLE);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null)
                        eventListener.onCommentPhotoClick(photo);
                }
            });
        }
        else
            photoView.setVisibility(View.GONE);
    }

    /**
     * Width left beside the avatar: screen width minus the root's left padding, the avatar width,
     * its right margin and one more padding, e.g. 1080 - 32 - 120 - 16 - 32 = 880 px.
     */
    public int getPhotoWidth() {
        return Utils.getScreenWidth(Application.getContext())
                - rootLeftPadding - avatarRightMargin - avatarWidth - padding;
    }

    /**
     * Shows exactly one of the two labels, dislike when the comment is already liked. With at
     * least one like, the count layout appears and both labels get a trailing space and middle
     * dot; with zero likes, the layout is hidden and the labels are plain.
     */
    public void bindLike(final Comment comment) {

        if (comment.getFlags().isLiked()) {
            likeText.setVisibility(View.GONE);
            dislikeText.setVisibility(View.VISIBLE);
        }
        else {
            dislikeText.setVisibility(View.GONE);
            likeText.setVisibility(View.VISIBLE);
        }

        if (comment.getCounters().getLike() > 0) {
            likeLayout.setVisibility(View.VISIBLE);
            likeCount.setText(Application.getContext().getString(R.string.comment_like_count,
                    comment.getCounters().getLike()));
            likeText.setText(like + " " + "\u00b7");
            dislikeText.setText(dislike + " " + "\u00b7");
        } else {
            likeLayout.setVisibility(View.GONE);
            likeText.setText(like);
            dislikeText.setText(dislike);
        }

        // Set even while the layout is hidden, so it works as soon as a like makes the layout
        // visible.
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null)
                    eventListener.onCommentLikeLayoutClick(comment);
            }
        });
    }

    /**
     * Installs both tap handlers, then draws the current like state and reply text. In modes other
     * than MAIN, a tap only notifies the listener and leaves the Comment and the labels unchanged.
     */
    public void bindClickLike(final Comment comment) {
        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!progressClick) {
                    progressClick = true;
                    if (mode.equals(IBaseActivity.Mode.MAIN))
                        updateLike(comment);
                    if (eventListener != null)
                        eventListener.onCommentLikeClick(comment);
                    progressClick = false;
                }
            }
        });

        dislikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!progressClick) {
                    progressClick = true;
                    if (mode.equals(IBaseActivity.Mode.MAIN))
                        updateDislike(comment);
                    if (eventListener != null)
                        eventListener.onCommentDislikeClick(comment);
                    progressClick = false;
                }
            }
        });

        bindLike(comment);
        bindReplyText(comment);
    }

    /**
     * Adds one like, marks the comment liked and redraws, so a count of 3 becomes 4 and the
     * dislike label replaces the like label.
     */
    private void updateLike(final Comment comment) {
        int likeCount = comment.getCounters().getLike() + 1;
        comment.getCounters().setLike(likeCount);
        comment.getFlags().setIsLiked(true);

        bindLike(comment);
    }

    /**
     * The reverse of updateLike: 4 becomes 3, the flag clears and the like label returns; when the
     * count falls to 0, bindLike hides the count layout.
     */
    private void updateDislike(final Comment comment) {
        int likeCount = comment.getCounters().getLike() - 1;
        comment.getCounters().setLike(likeCount);
        comment.getFlags().setIsLiked(false);

        bindLike(comment);
    }

    /**
     * Uses the comment_reply format with the child count when there are replies, and
     * comment_reply_zero otherwise. Only level 0 comments show the reply text; deeper levels hide
     * it, though the listener is still set.
     */
    public void bindReplyText(final Comment comment) {

        int replyCount = comment.getChildCount();

        if (replyCount > 0)
            replyText.setText(Application.getContext().getString(R.string.comment_reply, replyCount));
        else
            replyText.setText(Application.getContext().getString(R.string.comment_reply_zero));

        replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null)
                    eventListener.onCommentReplyClick(comment, getAdapterPosition());
            }
        });

        if (comment.getLevel() != 0)
            replyText.setVisibility(View.GONE);
        else
            replyText.setVisibility(View.VISIBLE);
    }
}
