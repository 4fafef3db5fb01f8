/*
 * Holds a list response for bikes together with related vendor, model, media, type, user and geo
 * lists, and exposes the bikes as the items of BaseListResponse of Bike. Only bikes has a setter.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.Vendor;

import java.util.ArrayList;

public class BikesResponse extends BaseListResponse<Bike> {

    private ArrayList<Bike>   bikes;
    private ArrayList<Vendor> vendors;
    private ArrayList<Model>  models;
    private ArrayList<Media>  media;
    private ArrayList<Type>   types;
    private ArrayList<User>   users;
    private ArrayList<Geo>    geo;

    public ArrayList<Media> getMedia() {
        return media;
    }

    public ArrayList<Vendor> getVendors() {
        return vendors;
    }

    /**
     * Only models is null-guarded. A fresh empty list is returned without being stored, so
     * elements added to it are lost. The other getters may return null.
     */
    public ArrayList<Model> getModels() {
        return models == null ? new ArrayList<>() : models;
    }

    /**
     * The items of this list response are the bikes list, which setBikes replaces wholesale.
     */
    @Override
    public ArrayList<Bike> getItems() {
        return bikes;
    }

    public void setBikes(ArrayList<Bike> bikes) {
        this.bikes = bikes;
    }

    public ArrayList<Type> getTypes() {
        return types;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Geo> getGeo() {
        return geo;
    }
}
