/*
 * Exposes a types list as the items of a list response, alongside related media. setTypes stores
 * the caller's list itself, so getItems then returns that same list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Type;

import java.util.ArrayList;

public class TypesResponse extends BaseListResponse<Type> {


    private ArrayList<Type> types;

    private ArrayList<Media> media;

    public ArrayList<Media> getMedia() {
        return media;
    }


    @Override public ArrayList<Type> getItems() {
        return types;
    }

    public void setTypes(ArrayList<Type> list)
    {
        this.types = list;
    }
}
