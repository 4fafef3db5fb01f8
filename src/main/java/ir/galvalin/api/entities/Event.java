/*
 * Event holds one activity-feed record from the API: URI strings for the author, the object acted
 * on, an optional result object and the action, plus a date and a user id. After deserialization,
 * fillEventObject resolves those URIs against lists of already-loaded entities and stores the
 * matches in object and resultObject, so it must run before getObject or getResultObject return
 * anything useful. The action URI decides which URI feeds which field. Equality and hashing use
 * only eventId.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Event implements Serializable {

    /**
     * Set only by the constructor and never changed; equals and hashCode call methods on it, so it
     * must be non-null for either to work.
     */
    private final String eventId;
    private String uri;
    @SerializedName("uri_author")
    private String uriAuthor;
    @SerializedName("uri_object")
    private String uriObject;
    @SerializedName("uri_distance")
    private String uriDistance;
    @SerializedName("uri_result_object")
    private String uriResultObject;
    @SerializedName("uri_action")
    private String uriAction;
    private String date;
    @SerializedName("user_id")
    private String userID;
    /**
     * Set by fillEventObject, and which one is set depends on the action: for example add_topic
     * fills only resultObject, friend fills only object, and agit_model_bikers fills both.
     */
    private IBaseAdapterItem object;
    private IBaseAdapterItem resultObject;

    public String getEventId() {
        return eventId;
    }

    public String getUri() {
        return uri;
    }

    public String getUserID() {
        return userID;
    }

    public String getDate() {
        return date;
    }

    /**
     * getUriAction, getUriAuthor and getUriObject turn a missing URI into an empty string, while
     * getUriDistance and getUriResultObject return the stored value, null included.
     */
    public String getUriAction() {
        return uriAction == null ? "" : uriAction;
    }

    public String getUriAuthor() {
        return uriAuthor == null ? "" : uriAuthor;
    }

    public String getUriObject() {
        return uriObject == null ? "" : uriObject;
    }

    public String getUriDistance() {
        return uriDistance;
    }

    public String getUriResultObject() {
        return uriResultObject;
    }

    public IBaseAdapterItem getObject() {
        return object;
    }

    public IBaseAdapterItem getResultObject() {
        return resultObject;
    }

    public void fillEventObject(ArrayList<Topic> topics, ArrayList<User> users, ArrayList<Type> types,
                                ArrayList<Vendor> vendors, ArrayList<Model> models, ArrayList<Bike> bikes,
                                ArrayList<Comment> comments, ArrayList<Community> communities, ArrayList<Company> companies,
                                ArrayList<Club> clubs) {
        // Switching on a null String throws NullPointerException, so the switch uses
        // getUriAction's "" fallback.
        switch (getUriAction()) {
            case "action://like": {
                setLikedEntityInObject(topics, bikes, models, vendors, types);
                break;
            }
            case "action://add_topic": {
                this.resultObject = APIUtils.getTopicById(topics, StringUtils.getIdFromUri(getUriResultObject()));
                break;
            }
            case "action://friend": {
                this.object = APIUtils.getUserById(users, StringUtils.getIdFromUri(getUriObject()));
                break;
            }
            case "action://add_bike": {
                this.object = APIUtils.getBikeById(bikes, StringUtils.getIdFromUri(getUriObject()));
                break;
            }
            case "action://comment": {
                if (uriObject.startsWith("topic://")) {
                    this.object = APIUtils.getTopicById(topics, StringUtils.getIdFromUri(getUriObject()));
                    this.resultObject = APIUtils.getCommentById(comments, StringUtils.getIdFromUri(getUriResultObject()));
                }
                if (uriObject.startsWith("bike://")) {
                    this.object = APIUtils.getBikeById(bikes, StringUtils.getIdFromUri(getUriObject()));
                    this.resultObject = APIUtils.getCommentById(comments, StringUtils.getIdFromUri(getUriResultObject()));
                }
                break;
            }
            case "action://repost": {
                this.object = APIUtils.getTopicById(topics, StringUtils.getIdFromUri(getUriObject()));
                break;
            }
            case "action://add_topic_sell": {
                this.resultObject = APIUtils.getTopicById(topics, StringUtils.getIdFromUri(getUriResultObject()));
                break;
            }
            case "action://connect": {
                // The three prefixes cannot overlap, so at most one branch runs and object comes
                // from companies, communities or clubs.
                if (uriObject.startsWith("company://")) {
                    this.object = APIUtils.getCompanyById(companies, StringUtils.getIdFromUri(getUriObject()));
                }
                if (uriObject.startsWith("community://")) {
                    this.object = APIUtils.getCommunityById(communities, StringUtils.getIdFromUri(getUriObject()));
                }
                if (uriObject.startsWith("club://")) {
                    this.object = APIUtils.getClubById(clubs, StringUtils.getIdFromUri(getUriObject()));
                }
                break;
            }

            case "action://agit_top_topic":
                this.object = APIUtils.getTopicById(topics, StringUtils.getIdFromUri(getUriObject()));
                break;

            case "action://agit_top_model":
                this.object = APIUtils.getModelById(models, StringUtils.getIdFromUri(getUriObject()));
                break;

            // This is the only agit action that fills both fields: the user goes into resultObject
            // and the model into object.
            case "action://agit_model_bikers":
                this.resultObject = APIUtils.getUserById(users, StringUtils.getIdFromUri(getUriResultObject()));
                this.object = APIUtils.getModelById(models, StringUtils.getIdFromUri(getUriObject()));
                break;

            case "action://agit_bikers_around":
                this.resultObject = APIUtils.getUserById(users, StringUtils.getIdFromUri(getUriResultObject()));
                break;

            case "action://agit_potential_friends":
                this.resultObject = APIUtils.getUserById(users, StringUtils.getIdFromUri(getUriResultObject()));
                break;

            case "action://agit_add_topic":
                // agit_add_topic resolves uriObject against bikes, not topics.
                this.object = APIUtils.getBikeById(bikes, StringUtils.getIdFromUri(getUriObject()));
                break;

            case "action://agit_add_bike":
                break;

            case "action://agit_new_models":
                this.resultObject = APIUtils.getModelById(models, StringUtils.getIdFromUri(getUriResultObject()));
                break;

            default:
                break;
        }
    }

    private void setLikedEntityInObject(ArrayList<Topic> topics, ArrayList<Bike> bikes, ArrayList<Model> models, ArrayList<Vendor> vendors, ArrayList<Type> types) {
        if (uriObject.startsWith("topic://")) {
            this.object = APIUtils.getTopicById(topics, StringUtils.getIdFromUri(getUriObject()));
        }
        if (uriObject.startsWith("ta://")) {
            String taId = StringUtils.getIdFromTaUri(uriObject);
            if (uriObject.startsWith("ta://vendor")) {
                this.object = APIUtils.getVendorById(vendors, taId);
            } else if (uriObject.startsWith("ta://type")) {
                this.object = APIUtils.getTypeById(types, taId);
            } else if (uriObject.startsWith("ta://model")) {
                this.object = APIUtils.getModelById(models, taId);
            }

        } else {
            switch (StringUtils.getSchemeFromUri(getUriObject())) {
                case "bike://":
                    this.object = APIUtils.getBikeById(bikes, StringUtils.getIdFromUri(getUriObject()));
                    break;
            }
        }


    }

    /**
     * The only constructor takes just the id; with no setters, the other fields are written by
     * deserialization or by fillEventObject.
     */
    public Event(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Two events are equal when their eventIds are equal, whatever their URIs or resolved objects.
     * hashCode uses the same id, so equal events hash alike in sets and maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Event event = (Event) o;

        return eventId.equals(event.eventId);

    }

    @Override
    public int hashCode() {
        return eventId.hashCode();
    }
}
