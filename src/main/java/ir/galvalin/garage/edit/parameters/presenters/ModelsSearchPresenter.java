/*
 * Lists the models of one vendor: every request built by createRequestParams carries the vendor id
 * taken from the view's vendor URI. Picking a model closes the screen with its name, URI and
 * modification flag.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.garage.edit.parameters.models.IModelsSearchModel;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchResponse;
import ir.galvalin.garage.edit.parameters.views.IModelsSearchView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class ModelsSearchPresenter
        extends BaseSearchPresenter<Model, ModelsResponse, ModelsSearchResponse, IModelsSearchView, IModelsSearchModel>
        implements IModelsSearchPresenter {

    public ModelsSearchPresenter(IModelsSearchView view, IModelsSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The base class supplies count and the optional search key, and vendor_ids is added on
        // top of them.
        HashMap<String, String> params = super.createRequestParams();
        params.put("vendor_ids", StringUtils.getIdFromUri(getView().getVendorUri()));
        return params;
    }

    @Override
    public void onItemClick(Model model) {
        Intent intent = new Intent();
        intent.putExtra(IBaseSearchPresenter.SELECTED_NAME, model.getSearchName());
        intent.putExtra(IBaseSearchPresenter.SELECTED_URI, model.getUri());
        // Of the three presenters, only this one returns a modification flag; the others return
        // only name and URI.
        intent.putExtra(IModelsSearchPresenter.HAS_MODEL_MODIFICATIONS, model.hasModifications());
        // closeWithResult in the activity hides the keyboard, sets this result and finishes.
        getView().closeWithResult(IBaseSearchPresenter.SELECTED_RESULT_CODE, intent);

    }
}
