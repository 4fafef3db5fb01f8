/*
 * Model contract for the main specifications screen, typed to ModelsResponse through IBaseModel.
 * It adds no members of its own.
 */
package ir.galvalin.specifications.models;

import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IMainSpecificationsModel extends IBaseModel<ModelsResponse> {
}
