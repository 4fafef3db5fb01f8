/*
 * Presenter for model search that narrows the base request to model results and opens the model
 * screen when a row is clicked.
 */
package ir.galvalin.search.models.presenters;

import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.models.models.IModelsSearchModel;
import ir.galvalin.search.models.views.IModelsSearchView;

import java.util.HashMap;

public class ModelsSearchPresenter extends BaseSearchPresenter<IModelsSearchView, IModelsSearchModel> implements IModelsSearchPresenter
{
    public ModelsSearchPresenter(IModelsSearchView view, IModelsSearchModel model, int pageSize)
    {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams()
    {
        HashMap<String, String> params = super.createRequestParams();
        // put replaces any value the base parameters already hold for these keys.
        params.put("prefixes", "model");
        params.put("extends", "models.white_media_id");
        return params;
    }

    @Override
    public void onItemClick(String uri)
    {
        // Base click handling runs first, then the view navigates to the model by its URI.
        super.onItemClick(uri);
        getView().goToModel(uri);
    }
}
