/*
 * Holds a page of topics together with the entities they refer to: media, users, types, models,
 * vendors, themes, geo entries, bikes, communities, companies and clubs. Two kinds of getters sit
 * side by side. Most return an empty list when their field is null, while getBikes,
 * getCommunities, getCompanies, getClubs and getItems return the field as is. getUserIds also
 * treats a null users list as empty.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;

import java.util.ArrayList;

public class TopicsResponse extends BaseListResponse<Topic> {

    private ArrayList<Topic> topics;
    private ArrayList<Media> media;
    private ArrayList<User> users;
    private ArrayList<Type> types;
    private ArrayList<Model> models;
    private ArrayList<Vendor> vendors;
    private ArrayList<Theme> themes;
    private ArrayList<Geo> geo;
    private ArrayList<Bike> bikes;


    private ArrayList<Community> communities;
    private ArrayList<Company> companies;
    private ArrayList<Club> clubs;


    /**
     * Each null-guarded getter returns a fresh empty list when the field is null, so adding to
     * that result stores nothing in this response.
     */
    public ArrayList<Topic> getTopics() {
        return topics == null ? new ArrayList<>() : topics;
    }

    public ArrayList<Media> getMedia() {
        return media == null ? new ArrayList<>() : media;
    }

    public ArrayList<User> getUsers() {
        return users == null ? new ArrayList<>() : users;
    }


    public ArrayList<Type> getTypes() {
        return types == null ? new ArrayList<>() : types;
    }


    public ArrayList<Model> getModels() {
        return models == null ? new ArrayList<>() : models;
    }

    public ArrayList<Vendor> getVendors() {
        return vendors == null ? new ArrayList<>() : vendors;
    }


    public ArrayList<Theme> getThemes() {
        return themes == null ? new ArrayList<>() : themes;
    }


    public ArrayList<Geo> getGeo() {
        return geo == null ? new ArrayList<>() : geo;
    }


    public ArrayList<Bike> getBikes() {
        return bikes;
    }


    /**
     * Returns topics without a guard, so for the same state this can be null while getTopics
     * returns an empty list.
     */
    @Override public ArrayList<Topic> getItems() {
        return topics;
    }

    /**
     * Example: users with two entries yields their two user ids in order, and null users yields an
     * empty list.
     */
    public ArrayList<String> getUserIds() {
        ArrayList<String> result = new ArrayList<>();

        if (users != null)
            for (int i = 0; i < users.size(); i++)
                result.add(users.get(i).getUserId());

        return result;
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
}
