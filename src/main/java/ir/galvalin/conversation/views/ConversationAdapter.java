/*
 * Shows a chat conversation in a `RecyclerView`. Each item is a message model whose `getViewType`
 * decides which holder layout is inflated: one layout for the user's own messages and one for the
 * partner's. Other items are handled by the base adapter. Own messages can be in two states. A
 * message with `SourceType.SERVER` is drawn from its server message. A message with
 * `SourceType.CLIENT` is still sending, and the upload views it carries are moved into the holder.
 * The adapter shares two pieces of state with every holder. One is the single position whose
 * status row was opened by a tap. The other is the last audio player clicked, so that starting a
 * second player stops the first. Taps go out through `IEventListener`.
 */
package ir.galvalin.conversation.views;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.User;
import ir.galvalin.app.Application;
import ir.galvalin.media.audio.AudioPlayer;
import ir.galvalin.media.audio.UploadAudioTrack;
import ir.galvalin.media.upload.UploadProgressMessageImageView;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.SoundUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import timber.log.Timber;

public class ConversationAdapter extends DefaultRecyclerViewAdapter implements AudioPlayer.IOnItemClickListener {
    /**
     * Means "no row has its status opened". It is negative, so it never equals a real adapter
     * position. `findPositionByUniqueId` also returns it when nothing matches.
     */
    private static final int DEFAULT_SHOW_STATUS_POSITION = -10;
    /**
     * These match what `CurrentUserMessage` and `PartnerMessage` return from `getViewType`. Any
     * other type value falls through to the base adapter.
     */
    private final static int VIEW_TYPE_CURRENT_USER_MESSAGE = 150;
    private final static int VIEW_TYPE_PARTNER_MESSAGE = 151;
    private final IEventListener eventListener;
    /**
     * At most one `SENT_SUCCESS` row shows its status at a time. A tap on a message's text sets or
     * clears this value.
     */
    private int currentShowStatusPosition = DEFAULT_SHOW_STATUS_POSITION;
    /**
     * The most recently clicked player. Before any click, it is the player of the first holder
     * created.
     */
    private AudioPlayer currentAudioPlayer;

    public ConversationAdapter(final List<IBaseAdapterItem> items, final int totalAvailableItemsCount, final IEventListener eventListener) {
        super(items, totalAvailableItemsCount);
        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view;
        switch (viewType) {
            case VIEW_TYPE_CURRENT_USER_MESSAGE: {
                // Inflating against the parent with `attachToRoot` false gives the row the
                // parent's layout params and leaves attaching it to the `RecyclerView`.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_current_user_message, parent, false);
                return new CurrentUserMessageViewHolder(view);
            }
            case VIEW_TYPE_PARTNER_MESSAGE: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner_message, parent, false);
                return new PartnerMessageViewHolder(view);
            }
            default: {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The casts hold only while each model's `getViewType` matches the holder made for it. For
        // example, a `CurrentUserMessage` reports 150, which creates a
        // `CurrentUserMessageViewHolder`.
        if (holder instanceof CurrentUserMessageViewHolder) {
            ((CurrentUserMessageViewHolder) holder).bind((CurrentUserMessage) getItems().get(position));
        } else if (holder instanceof PartnerMessageViewHolder) {
            ((PartnerMessageViewHolder) holder).bind((PartnerMessage) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void stopAudioPlayer() {
        if (currentAudioPlayer == null) {
            return;
        }
        // A player in the wrong state throws `IllegalStateException`. The exception is only
        // logged, so the caller can always continue.
        try {
            currentAudioPlayer.stopPlaying();
        } catch (IllegalStateException e) {
            Timber.e("Неверное состояние плеера");
        }
    }

    public void releaseAudioPlayer() {
        if (currentAudioPlayer == null) {
            return;
        }
        currentAudioPlayer.release();
    }

    /**
     * Called by a player when one of its tracks is clicked. For example, if holder A's player is
     * tracked and a track in B is tapped, A is stopped and B becomes tracked. Tapping B again
     * stops nothing, because the players are equal.
     */
    @Override
    public void onAudioItemClick(final AudioPlayer audioPlayer) {
        // Если проигрывают один трек, другой трек нужно останавливать
        if (currentAudioPlayer != null && !currentAudioPlayer.equals(audioPlayer)) {
            try {
                currentAudioPlayer.stopPlaying();
            } catch (IllegalStateException e) {
                Timber.e("Неверное состояние плеера");
            }
        }
        currentAudioPlayer = audioPlayer;
    }

    /**
     * Scans every item in order and compares only own messages that have a sending entity,
     * returning the first matching index. The entity is chosen text first, then photo, video,
     * audio, so a message holding both text and a photo matches only the text's id. When nothing
     * matches, the result is -10.
     */
    public int findPositionByUniqueId(final String uniqueId) {
        for (int i = 0; i < getItems().size(); i++) {
            final IBaseAdapterItem item = getItems().get(i);

            if (item instanceof CurrentUserMessage) {
                final CurrentUserMessage currentItem = (CurrentUserMessage) item;
                if (currentItem.getSendingEntity() != null && currentItem.getSendingEntity().getUniqueIdForSearchInAdapter().equals(uniqueId)) {
                    return i;
                }
            }
        }

        return DEFAULT_SHOW_STATUS_POSITION;
    }

    /**
     * Holders call these from click listeners, passing data from the item bound at that moment.
     */
    public interface IEventListener {
        void onPhotoClick(Media media);

        void onVideoClick(Media media);

        void onUserAvatarClick(final String uri);

        void onMessageFailedStatusClick(CurrentUserMessage currentUserMessage);
    }

    /**
     * An inner class, so that every holder reads and writes the adapter's `eventListener`, status
     * position and current player, and can call `notifyItemChanged`.
     */
    protected class BaseMessageViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.group_message_date)
        protected TextView groupMessageDate;
        @BindView(R.id.group_layout)
        protected View groupLayout;
        @BindView(R.id.message_text)
        protected TextView messageText;
        @BindView(R.id.message_status)
        protected View messageStatus;
        @BindView(R.id.message_sent_success_layout)
        protected View messageSentSuccessLayout;
        @BindView(R.id.sent_date)
        protected TextView sentDate;
        @BindView(R.id.message_sending_layout)
        protected View messageSendingLayout;
        @BindView(R.id.message_sent_failed_layout)
        protected View messageSentFailedLayout;
        @BindView(R.id.message_media_from_server)
        protected View messageMediaFromServer;
        @BindView(R.id.photo)
        protected ImageView photo;
        @BindView(R.id.video_layout)
        protected View videoLayout;
        @BindView(R.id.video_preview)
        protected ImageView videoPreview;
        @BindView(R.id.audio_player)
        protected AudioPlayer audioPlayer;
        /**
         * Pixel sizes. Their sum is the inset taken off the full width when photos and video
         * previews are sized as squares.
         */
        @BindDimen(R.dimen.message_margin)
        protected
        int messageMargin;
        @BindDimen(R.dimen.padding)
        protected int padding;

        public BaseMessageViewHolder(final View itemView) {
            super(itemView);

            // Makes this holder's player the current one when none is recorded yet. Until a
            // track is clicked, the current player is that of the first created holder.
            if (ConversationAdapter.this.currentAudioPlayer == null) {
                ConversationAdapter.this.currentAudioPlayer = this.audioPlayer;
            }
        }

        /**
         * Holders are recycled, so old track views are removed first. Then one `AudioTrack` is
         * built per `Audio`, tagged with its list index. Each non-empty bind hands the player a
         * new `MediaPlayer` and uses the adapter as its click listener, which is how
         * `onAudioItemClick` learns of it. An empty list clears the player and hides it.
         */
        private void bindAudioPlayer(final List<Audio> audio) {
            audioPlayer.removeAllViews();

            final ArrayList<AudioPlayer.AudioTrack> audioTrack = new ArrayList<>();
            for (int i = 0; i < audio.size(); i++) {
                audioTrack.add(audioPlayer.new AudioTrack(Application.getContext(), audio.get(i), i));
            }

            if (audioTrack.isEmpty()) {
                audioPlayer.clear();
            } else {
                audioPlayer.setTracks(audioTrack, new MediaPlayer(), ConversationAdapter.this);
            }

            audioPlayer.setVisibility(audio.isEmpty() ? View.GONE : View.VISIBLE);
        }

        /**
         * An empty body means the message is media only: media is bound and shown, and text is
         * hidden. Otherwise the reverse happens. The body must be non-null. For own server
         * messages, the group and status calls here repeat the ones already made in
         * `CurrentUserMessageViewHolder.bind`, with the same result.
         */
        protected void bindMessageFromServer(final BaseMessage baseMessage) {
            bindGroup(baseMessage);

            bindStatus(baseMessage);

            final Message message = baseMessage.getMessage();
            if (message.getBody().isEmpty()) {
                bindMedia(message);

                messageText.setVisibility(View.GONE);
                messageMediaFromServer.setVisibility(View.VISIBLE);
            } else {
                bindMessageText(baseMessage);

                messageMediaFromServer.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * All three media views are hidden first, so a recycled row keeps nothing from its last
         * message. A type other than `audio`, `video` or `photo` leaves them all hidden. `media`
         * must be non-null. Audio is wrapped in a one-element list so it goes through
         * `bindAudioPlayer`.
         */
        private void bindMedia(final Message message) {
            photo.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            audioPlayer.setVisibility(View.GONE);

            final Media media = message.getMedia();

            switch (media.getType()) {
                case "audio":
                    audioPlayer.setVisibility(View.VISIBLE);
                    final List<Audio> audios = new ArrayList<>();
                    audios.add(new Audio(media, null, message.getDate()));
                    bindAudioPlayer(audios);
                    break;
                case "video":
                    videoLayout.setVisibility(View.VISIBLE);
                    bindVideo(media);
                    break;
                case "photo":
                    photo.setVisibility(View.VISIBLE);
                    bindPhoto(media);
                    break;
            }
        }

        private void bindPhoto(final Media media) {
            ImageUtils.setFullWidthSquareParams(photo, padding + messageMargin);
            ImageUtils.loadImage(media, photo, "o");
            // The listener is replaced on every bind so the click reports the media of the message
            // shown now, not of the row's earlier message.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    eventListener.onPhotoClick(media);
                }
            });
        }

        private void bindVideo(final Media media) {
            ImageUtils.setFullWidthSquareParams(videoPreview, padding + messageMargin);
            ImageUtils.loadImage(media.getVideo().getPreviewPhoto(), videoPreview, "o");
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    eventListener.onVideoClick(media);
                }
            });
        }

        /**
         * Tapping the text toggles this row's status. Trace, starting at -10: tap row 3 sets it to
         * 3, and nothing is refreshed because -10 is below 0. Tap row 5 sets it to 5 and refreshes
         * row 3, whose rebind hides its status. Tap row 5 again resets it to -10. Position is read
         * at tap time, so earlier inserts do not shift it.
         */
        private void bindMessageText(final BaseMessage baseMessage) {
            final Message message = baseMessage.getMessage();
            messageText.setText(message.getBody());

            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (currentShowStatusPosition == getAdapterPosition()) {
                        currentShowStatusPosition = DEFAULT_SHOW_STATUS_POSITION;
                    } else {
                        final int lastPosition = currentShowStatusPosition;
                        currentShowStatusPosition = getAdapterPosition();
                        if (lastPosition >= 0) {
                            notifyItemChanged(lastPosition);
                        }
                    }

                    // Only this row is re-evaluated here. The row that lost the toggle was
                    // refreshed above through `notifyItemChanged`.
                    bindStatusVisibility(baseMessage.getStatus());
                }
            });
        }

        protected void bindGroup(final BaseMessage baseMessage) {
            // The date header is shown only on the earliest message of a group. The text is still
            // set when the header is hidden.
            groupLayout.setVisibility(baseMessage.isEarliestInGroup ? View.VISIBLE : View.GONE);

            groupMessageDate.setText(DateUtils.dateToMessageString(baseMessage.getMessage().getDate()));
        }

        /**
         * Each case shows exactly one of the three status layouts. `getStatus` never returns null,
         * so one case always matches. The sent date is filled in only for `SENT_SUCCESS`.
         */
        protected void bindStatus(final BaseMessage baseMessage) {
            final Message message = baseMessage.getMessage();
            final BaseMessage.Status status = baseMessage.getStatus();

            switch (status) {
                case SENT_SUCCESS:
                    messageSentFailedLayout.setVisibility(View.GONE);
                    messageSendingLayout.setVisibility(View.GONE);

                    messageSentSuccessLayout.setVisibility(View.VISIBLE);

                    sentDate.setText(DateUtils.dateToMessageString(message.getDate()));
                    break;
                case SENDING:
                    messageSentFailedLayout.setVisibility(View.GONE);
                    messageSentSuccessLayout.setVisibility(View.GONE);

                    messageSendingLayout.setVisibility(View.VISIBLE);
                    break;
                case SENT_FAILED:
                    messageSentSuccessLayout.setVisibility(View.GONE);
                    messageSendingLayout.setVisibility(View.GONE);

                    messageSentFailedLayout.setVisibility(View.VISIBLE);
                    break;
            }

            bindStatusVisibility(status);
        }

        /**
         * `SENDING` and `SENT_FAILED` always show the status area. `SENT_SUCCESS` shows it only on
         * the one toggled row.
         */
        private void bindStatusVisibility(final BaseMessage.Status status) {
            switch (status) {
                case SENT_SUCCESS:
                    messageStatus.setVisibility(getAdapterPosition() == currentShowStatusPosition ? View.VISIBLE : View.GONE);
                    break;
                case SENDING:
                    messageStatus.setVisibility(View.VISIBLE);
                    break;
                case SENT_FAILED:
                    messageStatus.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    protected class PartnerMessageViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.partner_avatar)
        protected ImageView partnerAvatar;
        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable partnerAvatarPlaceholder;

        public PartnerMessageViewHolder(final View itemView) {
            super(itemView);
        }

        /**
         * The partner must be non-null. The placeholder is passed along with the avatar, and a tap
         * reports the partner's uri.
         */
        private void bind(final BaseMessage baseMessage) {
            bindMessageFromServer(baseMessage);

            final User partner = baseMessage.getMessage().getPartner();
            ImageUtils.loadImage(partner.getAvatar(), partnerAvatar, partnerAvatarPlaceholder, "s");
            partnerAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    eventListener.onUserAvatarClick(partner.getUri());
                }
            });
        }
    }

    protected class CurrentUserMessageViewHolder extends BaseMessageViewHolder {
        @BindView(R.id.message_body_layout)
        protected View messageBodyLayout;
        @BindView(R.id.message_media_from_client)
        protected View messageMediaFromClient;
        @BindView(R.id.uploading_photo_video)
        protected ViewGroup uploadingPhotoVideo;
        @BindView(R.id.uploading_audio)
        protected ViewGroup uploadingAudio;

        public CurrentUserMessageViewHolder(final View itemView) {
            super(itemView);

            // Set once per holder, in the constructor, before any bind adds tracks to this player.
            audioPlayer.setAudioTrackLayout(R.layout.audio_track_message);
        }

        /**
         * Group and status are bound first for both sources. `SERVER` is drawn from the server
         * message, and `CLIENT` from the pending sending fields. A null source type throws
         * `NullPointerException` when it reaches the `switch`.
         */
        private void bind(final CurrentUserMessage currentUserMessage) {
            bindGroup(currentUserMessage);

            bindStatus(currentUserMessage);

            switch (currentUserMessage.getSourceType()) {
                case SERVER:
                    messageMediaFromClient.setVisibility(View.GONE);
                    messageMediaFromServer.setVisibility(View.VISIBLE);
                    bindMessageFromServer(currentUserMessage);
                    break;
                case CLIENT:
                    messageMediaFromServer.setVisibility(View.GONE);
                    messageMediaFromClient.setVisibility(View.VISIBLE);
                    bindMessageFromClient(currentUserMessage);
            }

            bindSentFailedMessage(currentUserMessage);
        }

        /**
         * Both listeners are set whatever the status. So for an own message, a tap on the body
         * reports it through `onMessageFailedStatusClick` even when it was sent successfully.
         */
        private void bindSentFailedMessage(final CurrentUserMessage currentUserMessage) {
            messageSentFailedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    eventListener.onMessageFailedStatusClick(currentUserMessage);
                }
            });

            messageBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    eventListener.onMessageFailedStatusClick(currentUserMessage);
                }
            });
        }

        /**
         * `getSendingTextText` returns `""` when no text is attached, so a message without text
         * takes the media branch.
         */
        private void bindMessageFromClient(final CurrentUserMessage currentUserMessage) {
            final String sendingTextText = currentUserMessage.getSendingTextText();
            if (sendingTextText.isEmpty()) {
                messageText.setVisibility(View.GONE);
                messageMediaFromClient.setVisibility(View.VISIBLE);
                bindMedia(currentUserMessage);
                bindMediaVisibility(currentUserMessage);
            } else {
                messageText.setText(sendingTextText);
                messageMediaFromClient.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * If audio is attached, only the audio container shows. Otherwise the photo/video
         * container shows, even when neither a photo nor a video is set.
         */
        private void bindMediaVisibility(final CurrentUserMessage currentUserMessage) {
            uploadingAudio.setVisibility(currentUserMessage.getSendingAudio() != null ? View.VISIBLE : View.GONE);
            uploadingPhotoVideo.setVisibility(currentUserMessage.getSendingAudio() != null ? View.GONE : View.VISIBLE);
        }

        /**
         * Photo wins over video, and video over audio, so only one upload view is attached per
         * bind.
         */
        private void bindMedia(final CurrentUserMessage currentUserMessage) {
            if (currentUserMessage.getSendingPhoto() != null) {
                addImageView(currentUserMessage.getSendingPhoto());
            } else if (currentUserMessage.getSendingVideo() != null) {
                addImageView(currentUserMessage.getSendingVideo());
            } else if (currentUserMessage.getSendingAudio() != null) {
                addAudioTrack(currentUserMessage.getSendingAudio());
            }
        }

        /**
         * A view can have only one parent, and `addView` throws when the child already has one. So
         * the upload view is first detached from wherever it sits, for example another recycled
         * row, and then replaces this container's previous child.
         */
        private void addImageView(final UploadProgressMessageImageView sendingView) {
            if (sendingView == null) {
                return;
            }

            if (sendingView.getParent() != null) {
                ((ViewGroup) sendingView.getParent()).removeView(sendingView);
            }

            uploadingPhotoVideo.removeAllViews();
            uploadingPhotoVideo.addView(sendingView);
        }

        private void addAudioTrack(final UploadAudioTrack uploadAudioTrack) {
            if (uploadAudioTrack == null) {
                return;
            }

            if (uploadAudioTrack.getParent() != null) {
                ((ViewGroup) uploadAudioTrack.getParent()).removeView(uploadAudioTrack);
            }

            uploadingAudio.removeAllViews();
            uploadingAudio.addView(uploadAudioTrack);
        }
    }

    /**
     * Links a pending upload to its row. `findPositionByUniqueId` compares the id to locate the
     * message.
     */
    public interface SendingEntity {
        String getUniqueIdForSearchInAdapter();

        void setUniqueIdForSearchInAdapter(String uniqueId);
    }

    /**
     * The getters turn null into `""`, so callers can call `isEmpty` and `equals` without null
     * checks.
     */
    public static class SendingText implements SendingEntity {
        private String text;
        private String uniqueIdForSearchInAdapter;

        public SendingText(final String text, final String uniqueId) {
            this.text = text;
            this.uniqueIdForSearchInAdapter = uniqueId;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(final String text) {
            this.text = text;
        }

        public void setUniqueIdForSearchInAdapter(final String uniqueIdForSearchInAdapter) {
            this.uniqueIdForSearchInAdapter = uniqueIdForSearchInAdapter;
        }

        public String getUniqueIdForSearchInAdapter() {
            return uniqueIdForSearchInAdapter == null ? "" : uniqueIdForSearchInAdapter;
        }
    }

    public interface SendingMediaEntity extends SendingEntity {
        File getFile();

        void setMediaId(String mediaId);

        String getMediaId();

        MediaType getMediaType();

        String getServerType();
    }

    /**
     * A model for one chat row. `isEarliestInGroup` controls the date header, and `status`
     * controls which status layout is shown.
     */
    abstract public static class BaseMessage implements IBaseAdapterItem {
        private Message message;
        private boolean isEarliestInGroup;
        private Status status;

        protected BaseMessage(final Message message, final boolean isEarliestInGroup, final Status status) {
            this.message = message;
            this.isEarliestInGroup = isEarliestInGroup;
            this.status = status;
        }

        public void setEarliestInGroup(final boolean isEarliestInGroup) {
            this.isEarliestInGroup = isEarliestInGroup;
        }

        public boolean isEarliestInGroup() {
            return isEarliestInGroup;
        }

        public Message getMessage() {
            return message;
        }

        /**
         * Every call also plays the outgoing-message sound, so call it only when that sound is
         * wanted.
         */
        public void setMessage(final Message message) {
            SoundUtils.playTimerOutcomingMessage();
            this.message = message;
        }

        public void setStatus(final Status status) {
            this.status = status;
        }

        public Status getStatus() {
            // Null is reported as `SENT_SUCCESS`, so the status switches in the holders never
            // receive null.
            return status == null ? BaseMessage.Status.SENT_SUCCESS : status;
        }

        public enum Status {
            SENT_SUCCESS, SENDING, SENT_FAILED
        }
    }

    /**
     * Reports view type 151, so `onCreateViewHolder` builds a `PartnerMessageViewHolder` for it.
     */
    public static class PartnerMessage extends BaseMessage {
        public PartnerMessage(final Message message, final boolean isEarliestInGroup, final Status status) {
            super(message, isEarliestInGroup, status);
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_PARTNER_MESSAGE;
        }
    }

    /**
     * Any of the four sending fields may be set, and each stays null until its setter runs.
     * Readers choose among them in a fixed order.
     */
    public static class CurrentUserMessage extends BaseMessage {
        private SendingText sendingText;
        private UploadProgressMessageImageView sendingPhoto;
        private UploadProgressMessageImageView sendingVideo;
        private UploadAudioTrack sendingAudio;
        private SourceType sourceType;

        public CurrentUserMessage(final Message message, final boolean isEarliestInGroup, final Status status, final SourceType sourceType) {
            super(message, isEarliestInGroup, status);

            this.sourceType = sourceType;
        }

        public void setSendingText(final SendingText sendingText) {
            this.sendingText = sendingText;
        }

        public SendingText getSendingText() {
            return sendingText;
        }

        public String getSendingTextText() {
            return sendingText == null ? "" : sendingText.getText();
        }

        public SourceType getSourceType() {
            return sourceType;
        }

        public void setSourceType(final SourceType sourceType) {
            this.sourceType = sourceType;
        }

        public void setSendingPhoto(final UploadProgressMessageImageView sendingPhoto) {
            this.sendingPhoto = sendingPhoto;
        }

        public void setSendingVideo(final UploadProgressMessageImageView sendingVideo) {
            this.sendingVideo = sendingVideo;
        }

        public void setSendingAudio(final UploadAudioTrack sendingAudio) {
            this.sendingAudio = sendingAudio;
        }

        public UploadProgressMessageImageView getSendingPhoto() {
            return sendingPhoto;
        }

        public UploadProgressMessageImageView getSendingVideo() {
            return sendingVideo;
        }

        public UploadAudioTrack getSendingAudio() {
            return sendingAudio;
        }

        /**
         * The order is text, photo, video, then audio. The result is null when nothing is
         * attached, and `findPositionByUniqueId` skips such messages.
         */
        public SendingEntity getSendingEntity() {
            if (sendingText != null) {
                return sendingText;
            }

            if (sendingPhoto != null) {
                return sendingPhoto;
            }

            if (sendingVideo != null) {
                return sendingVideo;
            }

            if (sendingAudio != null) {
                return sendingAudio;
            }

            return null;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_CURRENT_USER_MESSAGE;
        }

        /**
         * `SERVER` rows are drawn from the `Message`, and `CLIENT` rows from the attached sending
         * text or upload views.
         */
        public enum SourceType {
            SERVER, CLIENT
        }
    }
}
