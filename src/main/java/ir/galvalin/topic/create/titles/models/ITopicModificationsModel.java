/*
 * Model contract for the modification list: Model items delivered in a ModelsResponse.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface ITopicModificationsModel extends IBaseTopicTitlesModel<Model, ModelsResponse> {

}
