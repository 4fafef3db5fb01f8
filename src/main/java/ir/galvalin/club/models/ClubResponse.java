/*
 * A topic list response that reads its items and count from a wrapped TopicsResponse and also
 * carries the club and current user loaded with those topics.
 */
package ir.galvalin.club.models;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.ArrayList;

public class ClubResponse extends BaseListResponse<Topic> {
    private final TopicsResponse topicsResponse;
    private Club club;
    private User currentUser;

    @Override
    public ArrayList<Topic> getItems() {
        return topicsResponse.getItems();
    }

    public ClubResponse(TopicsResponse topicsResponse) {
        this.topicsResponse = topicsResponse;
        // The inherited count is copied once here, while getItems reads the wrapped response on
        // every call.
        count = topicsResponse.getCount();
    }

    public TopicsResponse getTopicsResponse() {
        return topicsResponse;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public Club getClub() {
        return club;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public User getCurrentUser() {
        return currentUser;
    }
}
