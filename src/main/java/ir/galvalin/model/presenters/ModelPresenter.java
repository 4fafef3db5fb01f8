/*
 * Presenter for the model screen. Loading is left to the shared entity presenter, and the two
 * model-specific clicks are passed straight to view navigation.
 */
package ir.galvalin.model.presenters;

import ir.galvalin.bike.base.presenters.BikeAttributeEntityPresenter;
import ir.galvalin.model.models.IModelModel;
import ir.galvalin.model.models.ModelResponse;
import ir.galvalin.model.views.IModelView;

public class ModelPresenter extends BikeAttributeEntityPresenter<ModelResponse, IModelView, IModelModel> implements IModelPresenter {

	/**
	 * pageSize and modelsPageSize are handed unchanged to the shared presenter.
	 */
	public ModelPresenter(IModelView view, IModelModel model, int pageSize, int modelsPageSize) {
        super(view, model, pageSize, modelsPageSize);
    }

	@Override
	public void onAllSpecificationsClick() {
		// Reached from the all-specifications button through the listener held by ModelAdapter.
		getView().goToSpecifications();
	}

	@Override
	public void onAllModelsClick() {
		// Opens the full list of models similar to the current one.
		getView().goToAllModels();
	}
}
