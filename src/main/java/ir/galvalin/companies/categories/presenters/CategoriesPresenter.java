/*
 * Drives the category list on top of the shared list presenter. It supplies the request parameters
 * for category loads and forwards taps from the adapter to the view's navigation.
 */
package ir.galvalin.companies.categories.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Category;
import ir.galvalin.api.entities.responses.CategoriesResponse;
import ir.galvalin.companies.categories.models.ICategoriesModel;
import ir.galvalin.companies.categories.views.ICategoriesView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class CategoriesPresenter extends BaseListPresenter<Category, CategoriesResponse, ICategoriesView, ICategoriesModel> implements ICategoriesPresenter {

    public CategoriesPresenter(ICategoriesView view, ICategoriesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onItemClick(String uri, String name) {
        // The tapped category's uri and name reach the view unchanged.
        getView().goToCategory(uri, name);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Added to the shared base parameters on every request this presenter builds.
        params.put("extends", "categories.media_id");
        return params;
    }
}
