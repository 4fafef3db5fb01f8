/*
 * Page of communities with the users and media sent beside them. getItems exposes the communities
 * list to BaseListResponse, and the other getters return the side lists as decoded, with no
 * setters.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;

public class CommunitiesResponse extends BaseListResponse<Community> {
    private ArrayList<Community> communities;
    private ArrayList<User> users;
    private ArrayList<Media> media;

    @Override
    public ArrayList<Community> getItems() {
        return communities;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }
}
