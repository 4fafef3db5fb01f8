/*
 * Holds one company page: a topic list, read through the wrapped TopicsResponse, plus header
 * fields that CompanyModel sets after construction. All header fields start as null, and any of
 * them may stay null when its request returned nothing.
 */
package ir.galvalin.company.models;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.ArrayList;

public class CompanyResponse extends BaseListResponse<Topic> {
    /**
     * Items are read from this response each time, so changes to its list show through getItems.
     */
    private final TopicsResponse topicsResponse;
    private Company company;
    private ArrayList<User> followers;
    private Follow follow;
    private User currentUser;

    @Override
    public ArrayList<Topic> getItems() {
        return topicsResponse.getItems();
    }

    public CompanyResponse(TopicsResponse response) {
        topicsResponse = response;
        // The count is copied once, here. A null response fails here with a NullPointerException.
        count = topicsResponse.getCount();
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setFollowers(ArrayList<User> followers) {
        this.followers = followers;
    }

    public ArrayList<User> getFollowers() {
        return followers;
    }

    public Follow getFollow() {
        return follow;
    }

    public void setFollow(Follow follow) {
        this.follow = follow;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }
}
