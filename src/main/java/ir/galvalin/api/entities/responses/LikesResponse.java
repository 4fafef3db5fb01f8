/*
 * Page of likes plus a currentUser slot that code fills through setCurrentUser and reads back with
 * getCurrentUser. getItems returns only the likes list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Like;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;

public class LikesResponse extends BaseListResponse<Like> {
    private ArrayList<Like> likes;
    private User currentUser;

    @Override
    public ArrayList<Like> getItems() {
        return likes;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public User getCurrentUser() {
        return currentUser;
    }
}
