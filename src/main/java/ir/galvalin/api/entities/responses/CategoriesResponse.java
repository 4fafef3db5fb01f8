/*
 * Holds categories as the items of BaseListResponse of Category, alongside their media list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.Media;

import java.util.ArrayList;

public class CategoriesResponse extends BaseListResponse<Category> {

    private ArrayList<Category> categories;
    private ArrayList<Media>    media;

    /**
     * Returns the categories list as stored, possibly null; setCategories replaces it.
     */
    @Override
    public ArrayList<Category> getItems() {
        return categories;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

}
