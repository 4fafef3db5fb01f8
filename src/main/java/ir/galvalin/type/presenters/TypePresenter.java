/*
 * Presenter for a type screen that leaves loading and paging to the base attribute-entity
 * presenter, and only turns the all-models click into the view's navigation.
 */
package ir.galvalin.type.presenters;

import ir.galvalin.bike.base.presenters.BikeAttributeEntityPresenter;
import ir.galvalin.type.models.ITypeModel;
import ir.galvalin.type.models.TypeResponse;
import ir.galvalin.type.views.ITypeView;

public class TypePresenter extends BikeAttributeEntityPresenter<TypeResponse, ITypeView, ITypeModel> implements ITypePresenter {

    public TypePresenter(ITypeView view, ITypeModel model, int pageSize, int modelsPageSize) {
        super(view, model, pageSize, modelsPageSize);
    }

    @Override
    public void onAllModelsClick() {
        getView().goToAllModels();
    }
}
