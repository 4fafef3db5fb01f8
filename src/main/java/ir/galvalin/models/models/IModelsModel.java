/*
 * List model contract narrowed to Model items delivered inside a ModelsResponse page.
 */
package ir.galvalin.models.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IModelsModel extends IBaseListModel<Model, ModelsResponse> {
}
