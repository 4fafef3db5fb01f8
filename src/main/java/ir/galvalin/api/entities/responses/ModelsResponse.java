/*
 * Page of models with the types, media and vendors returned beside them. getItems returns the
 * models list that setModels replaces, and types has a setter too. Media and vendors have getters
 * only.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;

import java.util.ArrayList;

public class ModelsResponse extends BaseListResponse<Model> {
    private ArrayList<Model> models;
    private ArrayList<Type> types;
    private ArrayList<Media> media;
    private ArrayList<Vendor> vendors;

    @Override
    public ArrayList<Model> getItems() {
        return models;
    }

    /**
     * Stores the reference without copying it, so later changes to the passed list show through
     * getItems.
     */
    public void setModels(ArrayList<Model> models) {
        this.models = models;
    }

    public ArrayList<Type> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<Type> types) {
        this.types = types;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public ArrayList<Vendor> getVendors() {
        return vendors;
    }
}
