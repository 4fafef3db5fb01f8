/*
 * Builds the rows of the notifications list. A plain notification shows its author's avatar, its
 * text with clickable links and its date, tinted while unseen; the instructions row shows only the
 * text. onCreateViewHolder picks the holder by view type and onBindViewHolder picks the bind by
 * holder class, so the two must agree, and other types fall to the base adapter. Every tap,
 * whether on a row, a link or an avatar, goes to the one IEventListener given at construction.
 */
package ir.galvalin.actions.notifications.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.EventAuthor;
import ir.galvalin.api.entities.UserNotify;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;

import java.util.List;

/**
 * Notification rows: the author's avatar, the text with its links and the date, on a highlighted
 * background while unseen; and the row that leads to the instructions. Other view types go to the
 * base adapter.
 */
public class UserNotifiesAdapter extends DefaultRecyclerViewAdapter {

    private final IEventListener eventListener;

    /**
     * items and totalAvailableItemsCount go to the base adapter unchanged; eventListener is kept
     * for every holder this adapter creates.
     */
    public UserNotifiesAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IEventListener eventListener) {
        super(items, totalAvailableItemsCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only VIEW_ITEM and INSTRUCTIONS_ITEM get holders here; any other type is made by the
        // base class.
        switch (viewType) {
            case VIEW_ITEM:
                return new UserNotifyViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_notify, parent, false));
            case INSTRUCTIONS_ITEM:
                return new InstructionsViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_notify_instructions, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, decides the bind. Both notification kinds read the
        // item at position as a UserNotify, so the list must hold a UserNotify wherever those
        // types appear.
        if (holder instanceof UserNotifyViewHolder) {
            ((UserNotifyViewHolder) holder).bind((UserNotify) getItems().get(position));
        } else if (holder instanceof InstructionsViewHolder) {
            ((InstructionsViewHolder) holder).bind((UserNotify) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class UserNotifyViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root) protected View root;
        @BindView(R.id.user_avatar) protected ImageView userAvatar;
        @BindView(R.id.header) protected TextView header;
        @BindView(R.id.header_additional_info) protected TextView headerAdditionalInfo;

        @BindDrawable(R.drawable.placeholder_foto) protected Drawable userAvatarPlaceholder;
        @BindColor(R.color.white) protected int seenBackground;
        @BindColor(R.color.user_notify_unseen_background) protected int unseenBackground;

        public UserNotifyViewHolder(View itemView) {
            super(itemView);
            // The text carries clickable spans; without this movement method taps on them do
            // nothing.
            header.setMovementMethod(new LinkTouchMovementMethod());
        }

        /**
         * Sets every view and listener on each call, because a recycled holder keeps whatever an
         * earlier item left; the listeners capture this userNotify.
         */
        private void bind(UserNotify userNotify) {
            EventAuthor author = userNotify.getAuthor();
            ImageUtils.loadImage(author.getAvatar(), userAvatar, userAvatarPlaceholder, "s");
            header.setText(StringUtils.prepareClickableSpan(userNotify.getText(), eventListener));
            headerAdditionalInfo.setText(DateUtils.dateToString(userNotify.getDate()));
            // Example: a notification with isSeen false gets the unseen highlight; bound again
            // with isSeen true, the same row gets seenBackground.
            root.setBackgroundColor(userNotify.isSeen() ? seenBackground : unseenBackground);
            root.setOnClickListener(v -> eventListener.onNotifyClick(userNotify));
            // A tap on the avatar is forwarded only when the author has a URI; otherwise it does
            // nothing.
            userAvatar.setOnClickListener(v -> {
                if (author.getUri() != null)
                    eventListener.onUriClick(author.getUri());
            });
        }
    }

    public class InstructionsViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root) protected View root;
        @BindView(R.id.header) protected TextView header;

        public InstructionsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows only the text and handles the row tap; the instructions row has no avatar, date or
         * seen tint.
         */
        private void bind(UserNotify userNotify) {
            header.setText(StringUtils.prepareClickableSpan(userNotify.getText(), eventListener));
            root.setOnClickListener(v -> eventListener.onNotifyClick(userNotify));
        }
    }

    /**
     * Links in the text go to onUriClick; a tap on a row goes to onNotifyClick.
     */
    public interface IEventListener extends UriClickListener {
        /**
         * Called with the item that was bound to the tapped row.
         */
        void onNotifyClick(UserNotify userNotify);
    }
}
