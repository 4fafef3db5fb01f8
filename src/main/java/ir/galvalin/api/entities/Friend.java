/*
 * Friend pairs a user id with a relation state and, once fillUser runs, the matching User for
 * display as a list row. OUT_REQUEST through NOT_FRIEND are relation values compared as plain
 * strings. ALL through FRIENDS form a separate set that this class itself never reads.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.APIUtils;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public class Friend implements IBaseAdapterItem{
    @SerializedName("user_id")
    private String userId;
    private String state;
    private User user;

    public static final String OUT_REQUEST = "out_request";
    public static final String IN_REQUEST = "in_request";
    public static final String FRIEND = "friend";
    public static final String NOT_FRIEND = "not_friend";

    public static final String ALL = "all";
    public static final String INCOMING = "incoming";
    public static final String OUTCOMING = "outcoming";
    public static final String FRIENDS = "friends";

    public String getUserId() {
        return userId;
    }

    public String getState() {
        return state;
    }

    /**
     * Lets the state change locally without reloading, for example from IN_REQUEST to FRIEND.
     */
    public void setState(String state) {
        this.state = state;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Unlike Follow, the raw userId goes to the lookup without URI parsing, and the result
     * replaces user unconditionally.
     */
    public void fillUser(List<User> users){
        this.setUser(APIUtils.getUserById(users, getUserId()));
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }
}
