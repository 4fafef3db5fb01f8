/*
 * Holds the result of a search as one mixed list of adapter items plus separate lists for each
 * entity kind: uris, bikes, models, types, users, vendors, clubs, companies, communities and
 * media. Only the mixed list has a setter. The per-kind lists have getters only and are handed
 * back exactly as stored, and no code here fills them.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.ArrayList;

public class SearchResponse extends BaseListResponse<IBaseAdapterItem>
{

    /**
     * Mixed list of any entity kinds that implement IBaseAdapterItem. It is what getItems returns,
     * and it is the only field with a setter.
     */
    private ArrayList<IBaseAdapterItem> items;

    /**
     * getItems never reads the per-kind lists below, so a caller that wants one combined list must
     * build it and pass it to setItems.
     */
    private ArrayList<String> uris;
    private ArrayList<Bike> bikes;
    private ArrayList<Model> models;
    private ArrayList<Type> types;
    private ArrayList<User> users;
    private ArrayList<Vendor> vendors;
    private ArrayList<Club> clubs;
    private ArrayList<Company> companies;
    private ArrayList<Community> communities;
    private ArrayList<Media> media;

    @Override public ArrayList<IBaseAdapterItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getItems.
     */
    public void setItems(ArrayList<IBaseAdapterItem> list)
    {
        this.items = list;
    }

    public ArrayList<String> getUris() {
        return uris;
    }


    public ArrayList<Bike> getBikes() {
        return bikes;
    }


    public ArrayList<Model> getModels() {
        return models;
    }


    public ArrayList<Type> getTypes() {
        return types;
    }


    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Vendor> getVendors() {
        return vendors;
    }


    public ArrayList<Club> getClubs() {
        return clubs;
    }


    public ArrayList<Company> getCompanies() {
        return companies;
    }


    public ArrayList<Community> getCommunities() {
        return communities;
    }


    public ArrayList<Media> getMedia() {
        return media;
    }


}
