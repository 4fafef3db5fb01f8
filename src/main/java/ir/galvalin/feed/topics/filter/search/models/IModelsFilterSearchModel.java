/*
 * Filter search model contract for Model items delivered in a ModelsResponse.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface IModelsFilterSearchModel extends IBaseFilterSearchModel<Model, ModelsResponse>{

}
