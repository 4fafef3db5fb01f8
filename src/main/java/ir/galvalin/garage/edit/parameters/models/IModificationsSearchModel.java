/*
 * Binds the same Model, ModelsResponse and ModelsSearchResponse types under a separate interface.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface IModificationsSearchModel extends IBaseSearchModel<Model,ModelsResponse ,ModelsSearchResponse> {
}
