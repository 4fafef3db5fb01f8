/*
 * Page of Members entries with the users and media sent beside them. getItems returns the entries,
 * and the other getters return the side lists unchanged.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Members;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;

public class MembersResponse extends BaseListResponse<Members> {
    /**
     * Entries come from the member_counts key, not a members key.
     */
    @SerializedName("member_counts")
    private ArrayList<Members> members;
    private ArrayList<User> users;
    private ArrayList<Media> media;

    @Override
    public ArrayList<Members> getItems() {
        return members;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }
}
