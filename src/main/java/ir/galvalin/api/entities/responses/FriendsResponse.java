/*
 * Page of friend entries plus related users. setFriends replaces the list, and getFriendIds pulls
 * each friend's user id.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Friend;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;
import java.util.List;

public class FriendsResponse extends BaseListResponse<Friend> {
    private List<Friend> friends;
    private List<User> users;

    public FriendsResponse() {

    }

    public void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    @Override
    public List<Friend> getItems() {
        return friends;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Requires friends to be non-null. Returns a fresh list of getUserId values in the same order,
     * keeping duplicates.
     */
    public List<String> getFriendIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            ids.add(friends.get(i).getUserId());
        }
        return ids;
    }
}
