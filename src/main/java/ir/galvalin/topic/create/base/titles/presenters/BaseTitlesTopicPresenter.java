/*
 * Keeps the bike, model, vendor and type URIs chosen for a topic consistent as picker screens
 * return results. The activity passes each result to the three onSelect handlers. These update the
 * fields and view labels and mark the entity modified. The click methods only ask the view to open
 * a picker. The setters seed the fields when an existing topic is loaded, and
 * createAddTopicParameters turns the fields into one uri_about parameter.
 */
package ir.galvalin.topic.create.base.titles.presenters;

import android.content.Intent;

import ir.galvalin.topic.create.base.models.IBaseTopicModel;
import ir.galvalin.topic.create.base.presenters.BaseTopicPresenter;
import ir.galvalin.topic.create.base.titles.views.IBaseTitlesTopicView;
import ir.galvalin.topic.create.titles.presenters.IBaseTopicTitlesPresenter;

import java.util.Map;
import java.util.SortedMap;

public class BaseTitlesTopicPresenter<ViewClass extends IBaseTitlesTopicView, ModelClass extends IBaseTopicModel>
        extends BaseTopicPresenter<ViewClass, ModelClass> implements IBaseTitlesTopicPresenter {

    /**
     * Null means nothing is chosen; any vendor or type result drops the bike URI.
     */
    private String bikeUri, modelUri, vendorUri, typeUri;

    public BaseTitlesTopicPresenter(ViewClass view, ModelClass model) {
        super(view, model);
    }

    // Result code 12 carries a selection, 11 clears it.
    @Override
    public boolean onSelectModelResult(int requestCode, int resultCode, Intent data) {
        // A model result with no Intent returns false, so the activity tries the vendor and type
        // handlers, which reject this code, and then its superclass. Any other result code, such
        // as a cancel, changes nothing but still returns true.
        if (requestCode == IBaseTitlesTopicView.SELECT_MODEL_REQUEST_CODE && data != null) {
            if (resultCode == IBaseTopicTitlesPresenter.SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                String uri = data.getStringExtra("SELECTED_URI");
                if (uri.startsWith("model://")) {
                    modelUri = uri;
                    bikeUri = null;
                } else if (uri.startsWith("bike://")) {
                    bikeUri = uri;
                    modelUri = data.getStringExtra("SELECTED_MODEL_URI");
                }
                getView().updateModel(data.getStringExtra("SELECTED_NAME"));
                // Vendor and type are overwritten from the same Intent, so a missing extra leaves
                // that field null.
                vendorUri = data.getStringExtra("SELECTED_VENDOR_URI");
                getView().updateVendor(data.getStringExtra("SELECTED_VENDOR_NAME"));
                typeUri = data.getStringExtra("SELECTED_TYPE_URI");
                getView().updateType(data.getStringExtra("SELECTED_TYPE_NAME"));
            } else if (resultCode == IBaseTopicTitlesPresenter.CLEAR_SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                // Clearing removes only the model or bike; vendor and type stay selected.
                bikeUri = modelUri = null;
                getView().updateModel("");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onSelectVendorResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IBaseTitlesTopicView.SELECT_VENDOR_REQUEST_CODE) {
            if (resultCode == IBaseTopicTitlesPresenter.SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                if (vendorUri != null && modelUri != null &&
                        !vendorUri.equals(data.getStringExtra("SELECTED_URI"))) {
                    modelUri = null;
                    getView().updateModel("");
                }
                vendorUri = data.getStringExtra("SELECTED_URI");
                getView().updateVendor(data.getStringExtra("SELECTED_NAME"));
            } else if (resultCode == IBaseTopicTitlesPresenter.CLEAR_SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                vendorUri = null;
                getView().updateVendor("");
            }
            // This runs for every result on this request code, cancel included, so uri_about then
            // falls back to the model while the model label is unchanged.
            bikeUri = null;
            return true;
        }
        return false;
    }

    @Override
    public boolean onSelectTypeResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IBaseTitlesTopicView.SELECT_TYPE_REQUEST_CODE) {
            if (resultCode == IBaseTopicTitlesPresenter.SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                // Same rule as for vendors: the model is dropped only if a type was already set
                // and the new one differs.
                if (typeUri != null && modelUri != null &&
                        !typeUri.equals(data.getStringExtra("SELECTED_URI"))) {
                    modelUri = null;
                    getView().updateModel("");
                }
                typeUri = data.getStringExtra("SELECTED_URI");
                getView().updateType(data.getStringExtra("SELECTED_NAME"));
            } else if (resultCode == IBaseTopicTitlesPresenter.CLEAR_SELECTED_RESULT_CODE) {
                wasEntityModified = true;
                typeUri = null;
                getView().updateType("");
            }
            bikeUri = null;
            return true;
        }
        return false;
    }

    @Override
    public void onModelClick() {
        getView().goToModelSelection();
    }

    @Override
    public void onVendorClick() {
        getView().goToVendorSelection();
    }

    @Override
    public void onTypeClick() {
        getView().goToTypeSelection();
    }

    @Override
    protected SortedMap<String, String> createAddTopicParameters() {
        SortedMap<String, String> parameters = super.createAddTopicParameters();
        // Added after the base parameters, so put replaces any uri_about already in the map.
        putUriAbout(parameters);
        return parameters;
    }

    // The most specific selection wins: bike, then model, vendor, type.
    private void putUriAbout(Map<String, String> parameters) {
        if (bikeUri != null && !bikeUri.isEmpty()) {
            parameters.put("uri_about", bikeUri);
        } else if (modelUri != null && !modelUri.isEmpty()) {
            parameters.put("uri_about", modelUri);
        } else if (vendorUri != null && !vendorUri.isEmpty()) {
            parameters.put("uri_about", vendorUri);
        } else if (typeUri != null && !typeUri.isEmpty()) {
            parameters.put("uri_about", typeUri);
        }
    }

    @Override
    public String getModelOrBikeUri() {
        // The bike is preferred, so the model picker is seeded with it; otherwise the model, which
        // may be null.
        return bikeUri != null ? bikeUri : modelUri;
    }

    @Override
    public String getVendorUri() {
        return vendorUri;
    }

    @Override
    public String getTypeUri() {
        return typeUri;
    }

    /**
     * The setters only store the URI; they neither change labels nor mark the entity modified.
     */
    @Override
    public void setTypeUri(String typeUri) {
        this.typeUri = typeUri;
    }

    @Override
    public void setVendorUri(String vendorUri) {
        this.vendorUri = vendorUri;
    }

    @Override
    public void setModelUri(String modelUri) {
        this.modelUri = modelUri;
    }

    @Override
    public void setBikeUri(String bikeUri) {
        this.bikeUri = bikeUri;
    }
}
