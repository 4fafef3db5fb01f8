/*
 * Holds a page of user events, read from the user_events JSON key, with the entities they refer
 * to: events, topics, users, comments, models, bikes, vendors, types, media, geo, communities,
 * companies, clubs and categories. Every getter returns its field as stored, so a list absent from
 * the response comes back as null. getTopicsIds alone treats a null list as empty.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Event;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.Vendor;

import java.util.ArrayList;

public class UserEventsResponse extends BaseListResponse<UserEvent> {

    /**
     * getItems returns only this list. The other lists are reached only through their own getters.
     */
    @SerializedName("user_events")
    private ArrayList<UserEvent> userEvents;

    private ArrayList<Event> events;
    private ArrayList<Topic> topics;
    private ArrayList<User> users;
    private ArrayList<Comment> comments;
    private ArrayList<Model> models;
    private ArrayList<Bike> bikes;
    private ArrayList<Vendor> vendors;
    private ArrayList<Type> types;
    private ArrayList<Media> media;
    private ArrayList<Geo> geo;

    private ArrayList<Community> communities;
    private ArrayList<Company> companies;
    private ArrayList<Club> clubs;

    private ArrayList<Category> categories;

    @Override public ArrayList<UserEvent> getItems() { return userEvents; }


    /**
     * The getters below hand back the stored list itself, so changes a caller makes to it change
     * this response.
     */
    public ArrayList<Event> getEvents() {
        return events;
    }


    public ArrayList<Topic> getTopics() {
        return topics;
    }

    public ArrayList<User> getUsers() {
        return users;
    }


    public ArrayList<Comment> getComments() {
        return comments;
    }


    public ArrayList<Model> getModels() {
        return models;
    }


    public ArrayList<Bike> getBikes() {
        return bikes;
    }


    public ArrayList<Vendor> getVendors() {
        return vendors;
    }


    public ArrayList<Type> getTypes() {
        return types;
    }


    public ArrayList<Media> getMedia() {
        return media;
    }


    public ArrayList<Geo> getGeo() {
        return geo;
    }


    public ArrayList<Community> getCommunities() {
        return communities;
    }


    public ArrayList<Category> getCategories() {
        return categories;
    }


    public ArrayList<Company> getCompanies() {
        return companies;
    }


    public ArrayList<Club> getClubs() {
        return clubs;
    }

    /**
     * Builds a new list with each topic's id in order. Example: topics with three entries gives
     * three ids, and null topics gives an empty list rather than null.
     */
    public ArrayList<String> getTopicsIds() {
        ArrayList<String> result = new ArrayList<String>();

        if (topics != null)
            for (int i = 0; i < topics.size(); i++)
                result.add(topics.get(i).getTopicId());

        return result;
    }


}
