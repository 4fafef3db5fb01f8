/*
 * Holds one decoded page of clubs along with the media, geo, resource and club address lists sent
 * in the same payload. getItems meets the BaseListResponse contract by returning the clubs list.
 * setItems swaps that same reference, so callers can replace the page content after decoding.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Resource;
import ir.galvalin.club.info.models.ClubAddress;

import java.util.ArrayList;

public class ClubsResponse extends BaseListResponse<Club> {
    private ArrayList<Club> clubs;
    private ArrayList<Media> media;
    private ArrayList<Geo> geo;
    private ArrayList<Resource> resources;
    /**
     * The JSON key is snake_case and the field is camelCase, so this annotation tells Gson which
     * key fills it.
     */
    @SerializedName("club_addresses")
    private ArrayList<ClubAddress> clubAddresses;

    @Override
    public ArrayList<Club> getItems() {
        return clubs;
    }

    public void setItems(ArrayList<Club> clubs) {
        this.clubs = clubs;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<Media> media) {
        this.media = media;
    }

    public ArrayList<Geo> getGeo() {
        return geo;
    }

    public ArrayList<Resource> getResources() {
        return resources;
    }

    public ArrayList<ClubAddress> getClubAddresses() {
        return clubAddresses;
    }
}
