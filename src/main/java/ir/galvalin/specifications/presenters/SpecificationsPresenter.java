/*
 * Feeds a page's specification list to the view. The initial load asks the model with an empty
 * query, which returns the whole list. Each change in the search text filters again and shows the
 * result. Both paths are synchronous calls to the in-memory model.
 */
package ir.galvalin.specifications.presenters;

import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.specifications.models.ISpecificationsModel;
import ir.galvalin.specifications.views.ISpecificationsView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public class SpecificationsPresenter extends BasePresenter<ModelsResponse, ISpecificationsView, ISpecificationsModel> implements ISpecificationsPresenter {

    public SpecificationsPresenter(ISpecificationsView view, ISpecificationsModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showData(getModel().getData(""));
    }

    @Override
    public void onSearchQueryTextChanged(String query) {
        getView().showData(getModel().getData(query));
    }
}
