/*
 * Declares the data-source contract for the model screen, typed to ModelResponse.
 */
package ir.galvalin.model.models;

import ir.galvalin.bike.base.models.IBikeAttributeEntityModel;

public interface IModelModel extends IBikeAttributeEntityModel<ModelResponse> {

}
