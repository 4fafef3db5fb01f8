/*
 * Holds one page of community topics together with the community record, its member list and the
 * current user, as CommunityModel assembles them. It wraps a TopicsResponse rather than copying
 * it: getItems reads the wrapped response's list on each call, while the count is copied once in
 * the constructor.
 */
package ir.galvalin.community.models;

import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.List;

public class CommunityResponse extends BaseListResponse<Topic> {

    private final TopicsResponse topicsResponse;
    private Community community;
    private List<User> members;
    private User currentUser;

    @Override
    public List<Topic> getItems() {
        return topicsResponse.getItems();
    }

    /**
     * topicsResponse must be non-null; its count is read here, so later changes to that count are
     * not reflected.
     */
    public CommunityResponse(TopicsResponse topicsResponse) {
        this.topicsResponse = topicsResponse;
        this.count = topicsResponse.getCount();
    }

    public TopicsResponse getTopicsResponse() {
        return topicsResponse;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public Community getCommunity() {
        return community;
    }

    public List<User> getMembers() {
        return members;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public User getCurrentUser() {
        return currentUser;
    }
}
