/*
 * View contract for the model screen, adding navigation to the full specifications.
 */
package ir.galvalin.model.views;

import ir.galvalin.bike.base.views.IBikeAttributeEntityView;
import ir.galvalin.model.models.ModelResponse;

public interface IModelView extends IBikeAttributeEntityView<ModelResponse> {

	void goToSpecifications();

}
