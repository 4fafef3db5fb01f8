/*
 * View contract for modification search; getModelUri reads the model URI from the launch intent
 * under the MODEL_URI key.
 */
package ir.galvalin.garage.edit.parameters.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.garage.edit.parameters.models.ModelsSearchResponse;

public interface IModificationsSearchView extends IBaseSearchView<Model, ModelsResponse, ModelsSearchResponse> {
    String MODEL_URI = "MODEL_URI";

    String getModelUri();

}
