/*
 * Holds a page of user notifications from the user_notifies JSON key, together with related
 * events, users, communities, companies, clubs and media, and counts how many notifications are
 * still unseen.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Event;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.UserNotify;

import java.util.ArrayList;

public class UserNotifiesResponse extends BaseListResponse<UserNotify> {
    @SerializedName("user_notifies")
    private ArrayList<UserNotify> userNotifies;
    private ArrayList<Event> events;
    private ArrayList<User> users;
    private ArrayList<Community> communities;
    private ArrayList<Company> companies;
    private ArrayList<Club> clubs;
    private ArrayList<Media> media;

    @Override public ArrayList<UserNotify> getItems() {
        return userNotifies;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Community> getCommunities() {
        return communities;
    }

    public ArrayList<Company> getCompanies() {
        return companies;
    }

    public ArrayList<Club> getClubs() {
        return clubs;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    /**
     * Counts the entries of userNotifies whose isSeen is false; the events list is not counted.
     * Example: seen flags true, false, false give 2.
     */
    public int getUnseenEventsCount(){
        // A null list counts as zero, so callers get 0 rather than an exception when the key was
        // absent.
        if (userNotifies== null) return 0;
        int count=0;
        for (int i = 0; i <userNotifies.size() ; i++) {
            if (!userNotifies.get(i).isSeen()){
                count++;
            }
        }
        return count;
    }
}
