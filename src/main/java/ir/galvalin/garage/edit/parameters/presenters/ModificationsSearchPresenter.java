/*
 * Lists the modifications of one model: each request built by createRequestParams is filtered
 * under gen_model_ids by the id from the view's model URI. Picking an item closes the screen with
 * its search name and URI.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.garage.edit.parameters.models.IModificationsSearchModel;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchResponse;
import ir.galvalin.garage.edit.parameters.views.IModificationsSearchView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class ModificationsSearchPresenter
        extends BaseSearchPresenter<Model, ModelsResponse, ModelsSearchResponse, IModificationsSearchView, IModificationsSearchModel>
        implements IModificationsSearchPresenter {

    public ModificationsSearchPresenter(IModificationsSearchView view, IModificationsSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // The model URI comes from the view, and getIdFromUri reduces it to the id string sent to
        // the server.
        params.put("gen_model_ids", StringUtils.getIdFromUri(getView().getModelUri()));
        return params;
    }

    @Override
    public void onItemClick(Model model) {
        Intent intent = new Intent();
        // The caller reads the chosen item back under the shared SELECTED_NAME and SELECTED_URI
        // keys.
        intent.putExtra(IBaseSearchPresenter.SELECTED_NAME, model.getSearchName());
        intent.putExtra(IBaseSearchPresenter.SELECTED_URI, model.getUri());
        getView().closeWithResult(IBaseSearchPresenter.SELECTED_RESULT_CODE, intent);
    }
}
