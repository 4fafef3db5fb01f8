/*
 * Limits the models list to those similar to one model. Each time a request is built, the base
 * parameters get a model_id taken from the view's owner URI by StringUtils.getIdFromUri.
 */
package ir.galvalin.models.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.models.models.IModelsModel;
import ir.galvalin.models.views.IModelsView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class SimilarModelsPresenter extends BaseModelsPresenter {
    public SimilarModelsPresenter(IModelsView view, IModelsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createBaseParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();

        params.put("model_id", StringUtils.getIdFromUri(getView().getOwnerUri()));

        return params;
    }
}
