/*
 * Holds a list of users as the items of a list response, with related media and geo entries, plus
 * a factory for an empty result.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;
import java.util.List;

public class UsersResponse extends BaseListResponse<User> {

    private List<User> users;

    private List<Media> media;


    private List<Geo> geo;


    @Override
    public List<User> getItems() {
        return users;
    }

    public List<Media> getMedia() {
        return media;
    }


    public void setUsers(List<User> users) {
        this.users = users;
    }


    public List<Geo> getGeo() {
        return geo;
    }


    /**
     * Maps each user to its id in order. users must be non-null.
     */
    public List<String> getUserIds() {
        List<String> result = new ArrayList<String>();

        for (int i = 0; i < users.size(); i++)
            result.add(users.get(i).getUserId());

        return result;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Sets the inherited count to 0 and users to an empty list, so getItems and getUserIds return
     * empty results instead of failing. media and geo stay null.
     */
    public static UsersResponse createEmptyResponse(){
        UsersResponse response= new UsersResponse();
        response.count=0;
        response.users=new ArrayList<>();
        return response;
    }
}
