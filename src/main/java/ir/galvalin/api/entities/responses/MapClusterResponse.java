/*
 * Decoded map clusters with the companies, company addresses, users and media sent with them. The
 * clusters sit under the map_clusters key but in a field named items, which getItems returns and
 * setItems replaces. The side lists have getters only.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.MapCluster;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;

public class MapClusterResponse extends BaseListResponse<MapCluster> {
    @SerializedName("map_clusters")
    private ArrayList<MapCluster> items;
    private ArrayList<Company> companies;
    /**
     * Needed because the JSON key differs from the field name.
     */
    @SerializedName("company_addresses")
    private ArrayList<CompanyAddress> companyAddresses;
    private ArrayList<User> users;
    private ArrayList<Media> media;

    public void setItems(ArrayList<MapCluster> items) {
        this.items = items;
    }

    @Override
    public ArrayList<MapCluster> getItems() {
        return items;
    }

    public ArrayList<Company> getCompanies() {
        return companies;
    }

    public ArrayList<CompanyAddress> getCompanyAddresses() {
        return companyAddresses;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }
}
