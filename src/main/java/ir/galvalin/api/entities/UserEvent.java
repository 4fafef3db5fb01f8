/*
 * A feed entry about something a user did, parsed with only author and event ids. fillEvents and
 * fillAuthor then resolve these against lists passed in. The first resolved event drives the rest:
 * its action URI, and for some actions its object URI, pick the list row type in getViewType.
 * getObject and getResultObject also come from that first event. Before fillEvents runs, events is
 * null, accessors return null, "" or an empty list, and the row type is EMPTY_ITEM.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;

public class UserEvent implements IBaseAdapterItem {
    private User author;
    @SerializedName("author_user_id")
    private String authorUserID;

    @SerializedName("event_user_id")
    private String eventUserID;
    @SerializedName("to_user_id")
    private String toUserID;
    @SerializedName("group_id")
    private String groupID;
    private String date;
    @SerializedName("is_seen")
    private String isSeen;
    @SerializedName("event_ids")
    private ArrayList<String> eventIds;
    /**
     * Final, and assigned only by the constructor.
     */
    private final String text;
    private ArrayList<Event> events;

    public String getEventUserID() {
        return eventUserID;
    }

    public String getToUserID() {
        return toUserID;
    }

    public String getAuthorUserID() {
        return authorUserID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getDate() {
        return date;
    }

    public String getIsSeen() {
        return isSeen;
    }

    public ArrayList<String> getEventIds() {
        return eventIds;
    }

    public String getText() {
        return text;
    }

    public UserEvent(String text) {
        this.text = text;
    }

    /**
     * An unresolved author comes back as a new empty User, so name getters yield "" rather than
     * failing. That User has a null userId.
     */
    public User getAuthor() {
        return author == null ? new User() : author;
    }

    /**
     * When events were never filled this is a new list each call, so adding to it changes nothing
     * stored.
     */
    public ArrayList<Event> getEvents() {
        return events == null ? new ArrayList<>() : events;
    }

    private String getActionUri() {
        if (Utils.isNullOrEmpty(events)) {
            return "";
        }
        return events.get(0).getUriAction();
    }

    /**
     * Returns null, not an empty object, when there are no events.
     */
    public IBaseAdapterItem getResultObject() {
        if (Utils.isNullOrEmpty(events)) {
            return null;
        }
        return getEvents().get(0).getResultObject();
    }

    public IBaseAdapterItem getObject() {
        if (Utils.isNullOrEmpty(events)) {
            return null;
        }
        return getEvents().get(0).getObject();
    }

    private String getFirstEventUriObject() {
        if (Utils.isNullOrEmpty(events)) {
            return "";
        }
        return events.get(0).getUriObject();
    }

    @Override
    public int getViewType() {
        switch (getActionUri()) {
            case "action://add_topic":
                return DefaultRecyclerViewAdapter.USER_EVENT_ADD_TOPIC_ITEM;
            case "action://friend":
                return DefaultRecyclerViewAdapter.USER_EVENT_ADD_FRIENDS_ITEM;
            case "action://add_bike":
                return DefaultRecyclerViewAdapter.USER_EVENT_ADD_BIKE_ITEM;
            case "action://add_topic_sell":
                return DefaultRecyclerViewAdapter.USER_EVENT_ADD_TOPIC_SELL_ITEM;
            case "action://comment":
                if (getFirstEventUriObject().startsWith("topic://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_COMMENT_TOPIC_ITEM;
                } else if (getFirstEventUriObject().startsWith("bike://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_COMMENT_BIKE_ITEM;
                }
                break;
            case "action://like":
                String uriForLike = getFirstEventUriObject();
                // Vendor, type and model objects all share the subscribe row.
                if (uriForLike.startsWith("ta://vendor") || uriForLike.startsWith("ta://type") || uriForLike.startsWith("ta://model")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_SUBSCRIBE_ITEM;
                } else if (uriForLike.startsWith("topic://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_LIKE_TOPIC_ITEM;
                } else if (uriForLike.startsWith("bike://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_LIKE_BIKES_ITEM;
                }
                break;

            case "action://repost":
                return DefaultRecyclerViewAdapter.USER_EVENT_REPOST_TOPIC_ITEM;

            case "action://connect":
                if (getFirstEventUriObject().startsWith("company://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_COMPANY_ITEM;
                } else if (getFirstEventUriObject().startsWith("community://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_COMMUNITY_ITEM;
                } else if (getFirstEventUriObject().startsWith("club://")) {
                    return DefaultRecyclerViewAdapter.USER_EVENT_CLUB_ITEM;
                }
                break;
            case "action://agit_top_model":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_POPULAR_MODELS_ITEM;
            case "action://agit_bikers_around":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_BIKERS_AROUND_ITEM;
            case "action://agit_potential_friends":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_POTENTIAL_FRIENDS_ITEM;
            case "action://agit_add_bike":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_ADD_BIKE_ITEM;
            case "action://agit_model_bikers":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_MODEL_BIKERS_ITEM;
            case "action://agit_top_topic":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_TOP_TOPIC_ITEM;
            case "action://agit_add_topic":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_ADD_TOPIC_ITEM;
            case "action://agit_new_models":
                return DefaultRecyclerViewAdapter.USER_EVENT_AGITATION_NEW_MODELS_ITEM;
            default:
                return DefaultRecyclerViewAdapter.EMPTY_ITEM;
        }
        // Reached only through the break statements of the comment, like and connect cases.
        return DefaultRecyclerViewAdapter.EMPTY_ITEM;
    }

    /**
     * Rebuilds events in eventIds order and silently skips ids absent from the given list, so the
     * "first event" is the first id that was found. eventIds must be non-null here. The parameter
     * hides the field, so lookups use the argument and additions go to this.events.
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
     * Replaces author with the lookup result for authorUserID, even when nothing matches.
     */
    public void fillAuthor(ArrayList<User> users) {
        author = APIUtils.getUserById(users, authorUserID);
    }
}
