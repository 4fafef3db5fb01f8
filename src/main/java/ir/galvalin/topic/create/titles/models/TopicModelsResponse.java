/*
 * Payload for the model list. It holds the models, the vendor and type lists their references
 * point to, and the user's bikes, which TopicModelsModel attaches after the zipped first load.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.BaseListResponse;

import java.util.ArrayList;

public class TopicModelsResponse extends BaseListResponse<Model> {

    private ArrayList<Model> models;
    private ArrayList<Bike> userBikes;
    private ArrayList<Vendor> vendors;
    private ArrayList<Type> types;

    /**
     * getItems returns the models field, so the presenter's offset and the list view both read the
     * models through the base list contract.
     */
    @Override
    public ArrayList<Model> getItems() {
        return models;
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
    }

    public ArrayList<Bike> getUserBikes() {
        return userBikes;
    }

    public void setUserBikes(ArrayList<Bike> userBikes) {
        this.userBikes = userBikes;
    }

    public ArrayList<Vendor> getVendors() {
        return vendors;
    }

    public ArrayList<Type> getTypes() {
        return types;
    }

}
