/*
 * Decoded page of companies with the media, categories, geo entries and company addresses returned
 * alongside it. getItems and getCompanies return the same list, and setItems replaces it, so a
 * change made through setItems is seen by both getters.
 */
package ir.galvalin.api.entities.responses;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;

import java.util.ArrayList;

public class CompaniesResponse extends BaseListResponse<Company> {
    private ArrayList<Company> companies;
    private ArrayList<Media> media;
    private ArrayList<Category> categories;
    private ArrayList<Geo> geo;
    /**
     * Maps the snake_case company_addresses key onto the camelCase field.
     */
    @SerializedName("company_addresses")
    private ArrayList<CompanyAddress> companyAddresses;

    @Override
    public ArrayList<Company> getItems() {
        return companies;
    }

    public void setItems(ArrayList<Company> companies) {
        this.companies = companies;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public ArrayList<Company> getCompanies() {
        return companies;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Geo> getGeo() {
        return geo;
    }

    public ArrayList<CompanyAddress> getCompanyAddresses() {
        return companyAddresses;
    }
}
