/*
 * Holds the parts of a profile screen: the topic list, which it exposes as its own items and
 * count, plus the user, media, bike and club results that are set after construction. The topics
 * part is fixed at construction, and the others stay null until their setters are called. getUser
 * falls back to a new empty User when no user data is present.
 */
package ir.galvalin.profile.models;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.ArrayList;

public class ProfileResponse extends BaseListResponse<Topic> {

    private final TopicsResponse topicsResponse;
    private UsersResponse usersResponse;
    private MediasWithTopicInfoResponse topicMediaResponse;
    private BikesResponse bikesResponse;
    private ArrayList<Club> clubs;

    /**
     * Items come from the wrapped topics response rather than the inherited list, so list paging
     * sees the profile's topics.
     */
    @Override
    public ArrayList<Topic> getItems() {
        return topicsResponse.getItems();
    }

    /**
     * topicsResponse must not be null, because its count is read here.
     */
    public ProfileResponse(TopicsResponse topicsResponse) {
        this.topicsResponse = topicsResponse;
        // The count is copied once, so later changes to the topics response's count are not
        // reflected.
        this.count = topicsResponse.getCount();
    }

    public void setUsersResponse(UsersResponse usersResponse) {
        this.usersResponse = usersResponse;
    }

    public void setTopicMediaResponse(MediasWithTopicInfoResponse topicMediaResponse) {
        this.topicMediaResponse = topicMediaResponse;
    }

    public void setBikesResponse(BikesResponse bikesResponse) {
        this.bikesResponse = bikesResponse;
    }

    public TopicsResponse getTopicsResponse() {
        return topicsResponse;
    }

    public UsersResponse getUsersResponse() {
        return usersResponse;
    }

    public MediasWithTopicInfoResponse getTopicMediaResponse() {
        return topicMediaResponse;
    }

    public BikesResponse getBikesResponse() {
        return bikesResponse;
    }

    public void setClubs(ArrayList<Club> clubs) {
        this.clubs = clubs;
    }

    public ArrayList<Club> getClubs() {
        return clubs;
    }

    /**
     * An empty User is returned rather than null, so callers can read fields without a null check.
     */
    public User getUser() {
        if (usersResponse == null || usersResponse.getItems().isEmpty())
            return new User();
        return usersResponse.getItems().get(0);
    }
}
