/*
 * Decoded map objects with the side lists sent alongside them: media, users, companies and their
 * addresses, categories, and clubs and their addresses. The objects arrive under map_objects into
 * a field named items, which getItems returns and setItems replaces. The side lists cannot be
 * changed after decoding, since they have no setters.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.club.info.models.ClubAddress;

import java.util.ArrayList;

public class MapObjectResponse extends BaseListResponse<MapObject> {
    /**
     * The JSON key map_objects is bound to the generic items field, so the field can be renamed
     * without breaking decoding as long as this annotation stays.
     */
    @SerializedName("map_objects")
    private ArrayList<MapObject> items;
    private ArrayList<Media> media;
    private ArrayList<User> users;
    private ArrayList<Company> companies;
    @SerializedName("company_addresses")
    private ArrayList<CompanyAddress> companyAddresses;
    private ArrayList<Category> categories;
    private ArrayList<Club> clubs;
    /**
     * Snake_case key for club addresses, following the same pattern as companyAddresses above.
     */
    @SerializedName("club_addresses")
    private ArrayList<ClubAddress> clubAddresses;
    @Override
    public ArrayList<MapObject> getItems() {
        return items;
    }

    public void setItems(ArrayList<MapObject> items) {
        this.items = items;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public ArrayList<CompanyAddress> getCompanyAddresses() {
        return companyAddresses;
    }

    public ArrayList<Company> getCompanies() {
        return companies;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<ClubAddress> getClubAddresses() {
        return clubAddresses;
    }

    public ArrayList<Club> getClubs() {
        return clubs;
    }
}
