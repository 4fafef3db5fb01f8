/*
 * Fixes the searchable filter presenter contract to Model items delivered in a ModelsResponse.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface IModelsFilterSearchPresenter extends IBaseFilterSearchPresenter<Model, ModelsResponse> {
}
