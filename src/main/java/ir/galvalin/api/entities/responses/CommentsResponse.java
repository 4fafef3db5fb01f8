/*
 * Carries a page of comments plus the users and media they refer to. It also has a currentUser
 * slot that code can fill with setCurrentUser.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;

@Deprecated
public class CommentsResponse extends BaseListResponse<Comment> {
    private ArrayList<Comment> comments;
    private ArrayList<Media> media;
    private ArrayList<User> users;
    private User currentUser;

    @Override
    public ArrayList<Comment> getItems() {
        return comments;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    /**
     * Builds a new list on each call, holding getUserId of every user in list order. Duplicates
     * are kept, and a null users list yields an empty list rather than null.
     */
    public ArrayList<String> getUserIds() {
        ArrayList<String> userIds = new ArrayList<>();
        if (users == null) {
            return userIds;
        }

        for (int i = 0; i < users.size(); i++) {
            userIds.add(users.get(i).getUserId());
        }
        return userIds;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public User getCurrentUser() {
        return currentUser;
    }
}
