/*
 * A notification entry parsed with event ids only. fillEvents resolves the events, then fillAuthor
 * reads the first event's author URI to choose among users, communities, companies and clubs.
 * Accessors fall back to "", an empty list or an empty User, and getViewType gives instructions
 * rows their own type.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;

public class UserNotify implements IBaseAdapterItem {
    @SerializedName("to_user_id")
    private String receiverUserId;
    @SerializedName("author_user_id")
    private String authorUserId;
    private String date;
    @SerializedName("is_seen")
    private String isSeenString;
    @SerializedName("event_ids")
    private ArrayList<String> eventIds;
    private String text;

    private ArrayList<Event> events;
    private EventAuthor author;

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getAuthorUserId() {
        return authorUserId == null ? "" : authorUserId;
    }

    public String getDate() {
        return date;
    }

    public String getIsSeenString() {
        return isSeenString;
    }

    /**
     * Only "y" in either case is seen. setIsSeen writes "y" or "n", so the value round-trips.
     */
    public boolean isSeen() {
        return isSeenString == null ? false : isSeenString.equalsIgnoreCase("y");
    }

    public void setIsSeen(boolean seen) {
        isSeenString = seen ? "y" : "n";
    }

    /**
     * The empty fallback is for readers only. fillEvents reads the field directly and needs it
     * non-null.
     */
    public ArrayList<String> getEventIds() {
        return eventIds == null ? new ArrayList<>() : eventIds;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getActionUri() {
        if (Utils.isNullOrEmpty(events)) {
            return "";
        }
        return events.get(0).getUriAction();
    }

    public String getUriAuthor() {
        if (Utils.isNullOrEmpty(events)) {
            return "";
        }
        return events.get(0).getUriAuthor();
    }

    /**
     * Keeps eventIds order and drops ids not found in the list, so events.get(0) is the first id
     * that matched.
     */
    public void fillEvents(ArrayList<Event> events) {
        this.events = new ArrayList<>();
        for (int i = 0; i < eventIds.size(); i++) {
            Event event = APIUtils.getEventById(events, eventIds.get(i));
            if (event != null) {
                this.events.add(event);
            }
        }
    }

    /**
     * A new empty User stands in when fillAuthor found nothing or never ran.
     */
    public EventAuthor getAuthor() {
        return author == null ? new User() : author;
    }

    public void fillAuthor(ArrayList<User> users, ArrayList<Community> communities, ArrayList<Company> companies, ArrayList<Club> clubs) {
        String uriAuthor=getUriAuthor();
        String authorId =  StringUtils.getIdFromUri(uriAuthor);
        if (uriAuthor.startsWith("user://")) {
            author = APIUtils.getUserById(users, authorId);
        } else if (uriAuthor.startsWith("community://")) {
            author = APIUtils.getCommunityById(communities, authorId);
        } else if (uriAuthor.startsWith("company://")) {
            author = APIUtils.getCompanyById(companies, authorId);
        } else if (uriAuthor.startsWith("club://")) {
            author = APIUtils.getClubById(clubs, authorId);
        }
    }

    @Override
    public int getViewType() {
        if (!Utils.isNullOrEmpty(events)) {
            if (events.get(0).getUriAction().equals("action://instructions")) {
                return DefaultRecyclerViewAdapter.INSTRUCTIONS_ITEM;
            }
        }
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }
}
