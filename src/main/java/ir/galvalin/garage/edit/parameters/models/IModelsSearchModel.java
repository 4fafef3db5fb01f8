/*
 * Fixes the search types to Model items wrapped in ModelsSearchResponse.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface IModelsSearchModel extends IBaseSearchModel<Model,ModelsResponse ,ModelsSearchResponse>{

}
