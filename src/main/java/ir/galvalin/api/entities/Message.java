/*
 * Models a message parsed by Gson whose sender, receiver and media arrive as ids; fillUsers and
 * fillMedia then resolve those ids against lists passed in. Getters replace missing values with
 * empty strings or fresh empty objects, and the state and folder strings are mapped to enums.
 * getPartner compares the sender with the saved user uri to pick the other side of the
 * conversation.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.app.Preferences;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.ArrayList;

public class Message implements IBaseAdapterItem {

    /**
     * Wire values that getState, setState and getFolder translate to and from the enums.
     */
    public static final String NEW_STATE = "new";
    public static final String READ_STATE = "readed";
    public static final String SENT_STATE = "sent";

    public static final String INBOX_FOLDER = "inbox";
    public static final String OUTBOX_FOLDER = "outbox";

    public enum State {
        NEW, READ, SENT
    }

    public enum Folder {
        INBOX, OUTBOX
    }

    @SerializedName("message_id")
    private String messageId;
    private String uri;
    @SerializedName("from_user_id")
    private String senderUserId;
    private User sender;
    @SerializedName("to_user_id")
    private String receiverUserId;
    private User receiver;
    private String body;
    @SerializedName("media_id")
    private String mediaId;
    private Media media;
    private String date;
    private String state;
    private String folder;

    public Message() {
    }

    public String getMessageId() {
        return messageId;
    }

    public String getUri() {
        return uri;
    }

    /**
     * A missing id becomes an empty string, so fillUsers and fillMedia always pass a non-null id.
     */
    public String getSenderUserId() {
        return senderUserId == null ? "" : senderUserId;
    }

    /**
     * A missing sender yields a new empty User on each call that is not stored back; the same
     * holds for receiver and media.
     */
    public User getSender() {
        return sender != null ? sender : new User();
    }

    public String getReceiverUserId() {
        return receiverUserId == null ? "" : receiverUserId;
    }

    public User getReceiver() {
        return receiver != null ? receiver : new User();
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public String getMediaId() {
        return mediaId == null ? "" : mediaId;
    }

    public Media getMedia() {
        return media != null ? media : new Media();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * state must be non-null because switching on a null String throws; unknown values read as
     * READ.
     */
    public State getState() {
        switch (state) {
            case NEW_STATE:
                return State.NEW;
            case READ_STATE:
                return State.READ;
            case SENT_STATE:
                return State.SENT;
        }
        return State.READ;
    }

    public void setState(State state) {
        switch (state) {
            case NEW:
                this.state = NEW_STATE;
                break;
            case READ:
                this.state = READ_STATE;
                break;
            case SENT:
                this.state = SENT_STATE;
                break;
        }
    }

    /**
     * folder must be non-null for the same reason; unknown values default to INBOX.
     */
    public Folder getFolder() {
        switch (folder) {
            case INBOX_FOLDER:
                return Folder.INBOX;
            case OUTBOX_FOLDER:
                return Folder.OUTBOX;
        }
        return Folder.INBOX;
    }

    /**
     * Overwrites receiver and sender with whatever the lookup returns for each id.
     */
    public void fillUsers(ArrayList<User> users) {
        receiver = APIUtils.getUserById(users, getReceiverUserId());
        sender = APIUtils.getUserById(users, getSenderUserId());
    }

    public void fillMedia(ArrayList<Media> medias) {
        media = APIUtils.getMediaById(medias, getMediaId());
    }

    /**
     * If the sender uri equals the saved user uri, the current user sent the message, so the
     * receiver is the partner; otherwise the sender is.
     */
    public User getPartner() {
        if (getSender().getUri().equals(Preferences.loadUserUri())) {
            return getReceiver();
        } else {
            return getSender();
        }
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }
}
