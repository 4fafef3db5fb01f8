/*
 * Wraps a list of Follow records as the items of a list response, together with the current user,
 * and can reduce the follows to their ids.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.User;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;

public class SubscriptionsResponse extends BaseListResponse<Follow> {

    private User currentUser;

    private ArrayList<Follow> follows;

    @Override public ArrayList<Follow> getItems() {
        return follows;
    }

    public void setItems(ArrayList<Follow> list) {
        this.follows = list;
    }

    public ArrayList<Follow> getFollows() {
        return follows;
    }


    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Builds a new list by passing each follow's uri through StringUtils.getIdFromUri, keeping the
     * order. follows must already be set, because the loop reads its size with no null check.
     */
    public ArrayList<String> getIds() {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < follows.size(); i++)
            result.add(StringUtils.getIdFromUri(follows.get(i).getUri()));

        return result;
    }
}
