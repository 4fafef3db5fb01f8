/*
 * Drives a one-to-one conversation screen: it loads message pages through the list base class,
 * polls for messages after the last one seen, and sends text and media messages as optimistic
 * placeholders. Each outgoing message is first added to the view's adapter as a client-side item
 * in SENDING state, tagged with a fresh unique string. Upload and send callbacks later find that
 * item by the string and switch it to SENT_SUCCESS or SENT_FAILED. Media goes through
 * MediaUploader, which calls back into the createAndInit view builders and the upload result
 * methods; a successful upload then triggers a send carrying the returned media id. The
 * lastMessage field is the polling state, shared by the page hook and the poll.
 */
package ir.galvalin.conversation.presenters;

import android.content.Intent;
import android.media.MediaMetadataRetriever;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Application;
import ir.galvalin.conversation.models.IConversationModel;
import ir.galvalin.conversation.views.ConversationAdapter;
import ir.galvalin.conversation.views.IConversationView;
import ir.galvalin.media.audio.UploadAudioTrack;
import ir.galvalin.media.upload.MediaUploader;
import ir.galvalin.media.upload.UploadMedia;
import ir.galvalin.media.upload.UploadProgressMessageImageView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;

import rx.Subscriber;

import timber.log.Timber;

public class ConversationPresenter extends BaseListPresenter<Message, MessagesResponse, IConversationView, IConversationModel>
        implements IConversationPresenter {
    /**
     * Sent as after_message_id until a page or poll with items has set lastMessage.
     */
    private static final String DEFAULT_LAST_MESSAGE_ID = "0";

    /**
     * Handles photo, video and audio picking, permission and upload. It is given both the view and
     * this presenter, so it can call back the createAndInit builders and the upload result
     * methods.
     */
    private final MediaUploader uploader;
    /**
     * Reference point for polling. It is set to the first item of each non-empty page or poll
     * response and is null until then.
     */
    private Message lastMessage;

    public ConversationPresenter(IConversationView view, IConversationModel model, int pageSize) {
        super(view, model, pageSize);
        uploader = new MediaUploader(view, this, model);
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onUserAvatarClick(String userID) {
        getView().goToUser(userID);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Every request built here, including polls and sends, carries user_id, the id part of the
        // partner's URI, so all calls stay within the same conversation.
        HashMap<String, String>parameters = super.createRequestParams();
        parameters.put("user_id", StringUtils.getIdFromUri(getView().getPartnerUri()));
        return parameters;
    }

    @Override
    public void checkNetwork() {
        // Only toggles the waiting indicator; it does not start any reload.
        if (Utils.isOnline()) {
            getView().hideNetworkWaiting();
        } else {
            getView().showNetworkWaiting();
        }
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<MessagesResponse> response) {
        // Hook for page responses: the first item becomes the message after which later polls
        // start. Empty or data-less pages leave the previous value in place.
        if (response.getData() != null && !Utils.isNullOrEmpty(response.getData().getItems())) {
            lastMessage = response.getData().getItems().get(0);
        }
    }

    @Override
    public void getNewMessages() {
        // When offline, the poll is skipped silently, so no request is made and nothing is logged.
        if (!Utils.isOnline()) {
            return;
        }
        // This replaces the inherited subscription field, so the field holds whichever request was
        // started most recently, whether a poll or a send.
        subscription = getModel().getData(createNewMessagesRequestParams()).subscribe(new Subscriber<ResponseBase<MessagesResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
				// Poll failures are only logged. The view is not told and lastMessage is
				// unchanged, so the next poll asks for the same range again.
				Timber.d("Error");
            }

            @Override
            public void onNext(ResponseBase<MessagesResponse> response) {
                if (response.getData() != null && !Utils.isNullOrEmpty(response.getData().getItems())) {
                    ArrayList<Message> messages = response.getData().getItems();
                    ArrayList<Message> data = new ArrayList<>();
                    // lastMessage moves to the first returned item before filtering. A response
                    // holding only non-INBOX messages therefore still advances the poll point
                    // while showing nothing.
                    lastMessage = messages.get(0);
                    for (int i = 0; i < messages.size(); i++) {
                        // Only INBOX messages are shown; for example, 3 returned items with one in
                        // INBOX put a single message on screen.
                        if (messages.get(i).getFolder().equals(Message.Folder.INBOX)) {
                            data.add(messages.get(i));
                        }
                    }
                    // The view is touched only when at least one INBOX message arrived, so polls
                    // that show nothing don't scroll the list.
                    if (!data.isEmpty()) {
                        getView().showNewData(data);
                        getView().scrollToStart();
                    }
                }
            }
        });
    }

    /**
     * Builds on createRequestParams, so the poll carries the base list parameters, user_id and
     * after_message_id.
     */
    private HashMap<String, String> createNewMessagesRequestParams() {
        HashMap<String, String> parameters = createRequestParams();
        parameters.put("after_message_id", getLastMessageId());
        return parameters;
    }

    private String getLastMessageId() {
        return lastMessage != null ? lastMessage.getMessageId() : DEFAULT_LAST_MESSAGE_ID;
    }

    @Override
    public void onPhotoClick(Media media) {
        getView().showPhotoFullScreen(media);
    }

    @Override
    public void onVideoClick(Media media) {
        getView().showVideoFullScreen(media);
    }

    @Override
    public void onAddPhotoClick() {
        uploader.onAddPhotoClick();
    }

    @Override
    public void onAddVideoClick() {
        uploader.onAddVideoClick();
    }

    @Override
    public void onAddAudioClick() {
        uploader.onAddAudioClick();
    }

    @Override
    public boolean onPickPhotoResult(int requestCode, int resultCode, Intent result) {
        return uploader.onPickPhotoResult(requestCode,resultCode,result);
    }

    @Override
    public boolean onEditPhotoResult(int requestCode, int resultCode, Intent result) {
        return uploader.onEditPhotoResult(requestCode, resultCode, result);
    }

    @Override
    public void onMediaSuccessfulUpload(ResponseBase<MediaResponse> response, UploadMedia mediaView) {
        // An upload response without media items is dropped here: the placeholder keeps its state
        // and no message is sent.
        if (response.getData() == null || Utils.isNullOrEmpty(response.getData().getItems())) {
            return;
        }
        if (!(mediaView instanceof ConversationAdapter.SendingEntity)) {
            return;
        }
        // The first returned media id is stored on the entity, so a later resend can skip the
        // upload. A message referencing that id is then sent under the placeholder's unique id.
        String mediaID = response.getData().getItems().get(0).getMediaID();
        ConversationAdapter.SendingMediaEntity sendingEntity = (ConversationAdapter.SendingMediaEntity) mediaView;
        sendingEntity.setMediaId(mediaID);
        sendMessage(createSendMessageMediaParams(mediaID), sendingEntity.getUniqueIdForSearchInAdapter());
    }

    @Override
    public void onMediaFailedUpload(UploadMedia mediaView) {
        ConversationAdapter adapter = getView().getAdapter();
        // Upload failure only marks the placeholder SENT_FAILED. The file stays on the entity, so
        // a resend can upload it again.
        int position = findPositionOfLoadingItem(mediaView);
        if (findPositionOfLoadingItem(mediaView) == -10) {
            return;
        }
        IBaseAdapterItem item = adapter.getItems().get(position);
        if (item instanceof ConversationAdapter.CurrentUserMessage) {
            ((ConversationAdapter.CurrentUserMessage) item).setStatus(ConversationAdapter.BaseMessage.Status.SENT_FAILED);
            adapter.notifyItemChanged(position);
        }
    }

    // -10 means the item is not in the adapter
    private int findPositionOfLoadingItem(UploadMedia mediaView) {
        ConversationAdapter adapter = getView().getAdapter();
        int position;
        if (mediaView instanceof ConversationAdapter.SendingEntity) {
            ConversationAdapter.SendingEntity sendingEntity = (ConversationAdapter.SendingEntity) mediaView;
            position = adapter.findPositionByUniqueId(sendingEntity.getUniqueIdForSearchInAdapter());
        } else {
            position = -10;
        }
        return position;
    }

    @Override
    public UploadMedia createAndInitPhotoView(File file, MediaType type, String serverType) {
        // Each builder follows the same steps: it creates a SENDING client message, gives the
        // upload view a fresh unique string, attaches the view, and shows the message before
        // returning the view to the uploader. This way the item already exists when upload
        // callbacks search for it.
        ConversationAdapter.CurrentUserMessage message = createSendingMessage();
        UploadProgressMessageImageView photoView = new UploadProgressMessageImageView(Application.getContext(),
                ImageUtils.getBitmapFromFile(file), false, file, type, serverType);
        photoView.setUniqueIdForSearchInAdapter(StringUtils.createUniqueString());
        message.setSendingPhoto(photoView);
        getView().addNewMessageFromClient(message);
        return photoView;
    }

    @Override
    public boolean onPickVideoResult(int requestCode, int resultCode, Intent result) {
        return uploader.onPickVideoResult(requestCode, resultCode, result);
    }

    @Override
    public UploadMedia createAndInitVideoView(File file, MediaType type, String serverType) {
        ConversationAdapter.CurrentUserMessage message = createSendingMessage();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // The retriever is opened on the picked file only to take a preview frame for the
        // placeholder. For example, a getDuration of 8000 gives 8000*1000/2 = 4,000,000 as the
        // frame time.
        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());

        // frame from the middle of the video, time in microseconds
        UploadProgressMessageImageView videoView = new UploadProgressMessageImageView(Application.getContext(),
                mediaMetadataRetriever.getFrameAtTime(FileUtils.getDuration(file)*1000L/2L), true, file, type, serverType);
        // release is declared to throw IOException. The exception is ignored, so a failed release
        // doesn't stop the message from being added.
        try {
            mediaMetadataRetriever.release();
        } catch (IOException ignored) {
        }
        videoView.setUniqueIdForSearchInAdapter(StringUtils.createUniqueString());
        message.setSendingVideo(videoView);
        getView().addNewMessageFromClient(message);
        return videoView;
    }

    @Override
    public boolean onPickAudioResult(int requestCode, int resultCode, Intent result) {
        return uploader.onPickAudioResult(requestCode, resultCode, result);
    }

    @Override
    public UploadMedia createAndInitAudioView(File file, MediaType type, String serverType) {
        ConversationAdapter.CurrentUserMessage message = createSendingMessage();
        // Audio gets no preview image, so unlike photo and video no bitmap is built.
        UploadAudioTrack audioView = new UploadAudioTrack(Application.getContext(),
                file, type, serverType);
        audioView.setUniqueIdForSearchInAdapter(StringUtils.createUniqueString());
        message.setSendingAudio(audioView);
        getView().addNewMessageFromClient(message);
        return audioView;
    }

    @Override
    public void setCurrentMediaPath(String path) {
        uploader.setCurrentMediaPath(path);
    }

    @Override
    public void startUploading(UploadMedia mediaView) {

    }

    @Override
    public void stopUploading(UploadMedia mediaView) {

    }

    @Override
    public void onPermissionGranted() {
        uploader.onPermissionGranted();
    }

    @Override
    public void onSendButtonClick() {
        // The trimmed text is used for both the placeholder and the body. The placeholder is added
        // before the request starts, so the send callbacks can find it by uniqueId. The edit field
        // is reset as soon as the request is started, without waiting for its result.
        String messageText = getView().getMessage();
        messageText = messageText.trim();
        String uniqueId = StringUtils.createUniqueString();
        addSendingMessageToAdapter(messageText, uniqueId);
        sendMessage(createSendMessageTextParams(messageText), uniqueId);
        getView().resetEditMessageField();
    }

    @Override
    public void onMessageFailedStatusClick(ConversationAdapter.CurrentUserMessage message) {
        // Only failed messages offer the resend dialog; taps on sending or sent items do nothing.
        if (message.getStatus().equals(ConversationAdapter.BaseMessage.Status.SENT_FAILED)) {
            getView().showSendMessageAgainDialog(message);
        }
    }

    @Override
    public void resendFailedMessage(ConversationAdapter.CurrentUserMessage message) {
        ConversationAdapter adapter = getView().getAdapter();
        // A resend happens only while the message is still in the adapter. The message is put back
        // into SENDING and redrawn before the retry, so a second tap meanwhile doesn't reopen the
        // dialog.
        int position = adapter.findPositionByUniqueId(message.getSendingEntity().getUniqueIdForSearchInAdapter());
        if (position == -10) {
            return;
        }
        message.setStatus(ConversationAdapter.BaseMessage.Status.SENDING);
        adapter.notifyItemChanged(position);
        sendMessageAgain(message);
    }

    private void sendMessageAgain(ConversationAdapter.CurrentUserMessage message) {
        if (message.getSendingEntity() == null) {
            return;
        }
        // A media message whose upload never returned an id is uploaded again from its stored
        // file. Success then flows through onMediaSuccessfulUpload, which sends the message.
        if (message.getSendingEntity() instanceof ConversationAdapter.SendingMediaEntity) {
            ConversationAdapter.SendingMediaEntity sendingEntity = (ConversationAdapter.SendingMediaEntity) message.getSendingEntity();
            if (sendingEntity.getMediaId() == null) {
                uploader.uploadMedia((UploadMedia)sendingEntity,sendingEntity.getFile(),
                        sendingEntity.getMediaType(),sendingEntity.getServerType());
                return;
            }
        }
        // Null means there is neither text nor an uploaded media id to send.
        if (createParametersForAgainSending(message) == null) {
            return;
        }
        sendMessage(createParametersForAgainSending(message),
                message.getSendingEntity().getUniqueIdForSearchInAdapter());
    }

    /**
     * Text takes precedence over media. A message with sending text is resent as body; otherwise a
     * media entity with a known id is resent as media_id.
     */
    private HashMap<String, String> createParametersForAgainSending(ConversationAdapter.CurrentUserMessage message) {
        if (message.getSendingText() != null) {
            return createSendMessageTextParams(message.getSendingTextText());
        } else if (message.getSendingEntity() != null && message.getSendingEntity() instanceof ConversationAdapter.SendingMediaEntity) {
            ConversationAdapter.SendingMediaEntity sendingEntity = (ConversationAdapter.SendingMediaEntity) message.getSendingEntity();
            if (sendingEntity.getMediaId() != null) {
                return createSendMessageMediaParams(sendingEntity.getMediaId());
            }

        }
        return null;
    }

    private ConversationAdapter.CurrentUserMessage createSendingMessage() {
        Message newMessage = new Message();
        // The date is epoch seconds as a string; for example, 12,345,678 ms gives "12345", because
        // integer division drops the fraction.
        newMessage.setDate(new Date().getTime()/1000 + "");
        // SENDING and CLIENT mark the item as built locally. updateSuccessfullySendingItem later
        // swaps in the server message and switches it to SERVER.
        return new ConversationAdapter.CurrentUserMessage(newMessage, true,
                ConversationAdapter.BaseMessage.Status.SENDING, ConversationAdapter.CurrentUserMessage.SourceType.CLIENT);
    }

    private void addSendingMessageToAdapter(String messageText, String uniqueId) {
        ConversationAdapter.CurrentUserMessage sendingMessage = createSendingMessage();
        sendingMessage.setSendingText(new ConversationAdapter.SendingText(messageText, uniqueId));
        getView().addNewMessageFromClient(sendingMessage);
    }

    /**
     * Text and media sends share the same base parameters, so both go to the partner taken from
     * the view's URI.
     */
    private HashMap<String, String> createSendMessageTextParams(String messageText) {
        HashMap<String, String> params = createRequestParams();
        params.put("body", messageText);
        return params;
    }

    private HashMap<String, String> createSendMessageMediaParams(String mediaID) {
        HashMap<String, String> params = createRequestParams();
        params.put("media_id", mediaID);
        return params;
    }

    private void sendMessage(HashMap<String, String> sendParams, String uniqueId) {
        // uniqueId ties the asynchronous result back to its placeholder. If the item is no longer
        // in the adapter, the update methods find no position and do nothing.
        subscription = getModel().sendMessage(sendParams).subscribe(new Subscriber<ResponseBase<MessagesResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                updateFailedSendingItem(uniqueId);
            }

            @Override
            public void onNext(ResponseBase<MessagesResponse> response) {
                // A response with no items is treated as a failure, the same as a network error.
                if (response.getData() != null && !Utils.isNullOrEmpty(response.getData().getItems())) {
                    updateSuccessfullySendingItem(response.getData().getItems().get(0), uniqueId);
                } else {
                    updateFailedSendingItem(uniqueId);
                }
            }
        });
    }

    private void updateSuccessfullySendingItem(Message responseMessage, String sendingUniqueId) {
        ConversationAdapter adapter = getView().getAdapter();
        int position = adapter.findPositionByUniqueId(sendingUniqueId);
        if (position == -10) {
            return;
        }
        ConversationAdapter.CurrentUserMessage sendingMessage =
                (ConversationAdapter.CurrentUserMessage)adapter.getItems().get(position);
        // The placeholder's local Message is replaced by the one the server returned, so the item
        // now shows server data.
        sendingMessage.setMessage(responseMessage);
        sendingMessage.setStatus(ConversationAdapter.BaseMessage.Status.SENT_SUCCESS);
        sendingMessage.setSourceType(ConversationAdapter.CurrentUserMessage.SourceType.SERVER);
        adapter.notifyItemChanged(position);
    }

    private void updateFailedSendingItem(String sendingUniqueId) {
        ConversationAdapter adapter = getView().getAdapter();
        int position = adapter.findPositionByUniqueId(sendingUniqueId);
        if (position == -10) {
            return;
        }
        ConversationAdapter.CurrentUserMessage sendingMessage =
                (ConversationAdapter.CurrentUserMessage) adapter.getItems().get(position);
        sendingMessage.setStatus(ConversationAdapter.BaseMessage.Status.SENT_FAILED);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onMessageTextChanged(String newText) {
        // Whitespace-only text counts as empty, so the input shows the add-media controls instead
        // of the send button.
        if (newText.trim().isEmpty()) {
            getView().switchToAddMediaMode();
        } else {
            getView().switchToSendButtonMode();
        }
    }
}
