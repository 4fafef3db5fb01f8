/*
 * Fixes the filter search view contract to Model items delivered in a ModelsResponse.
 */
package ir.galvalin.feed.topics.filter.search.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface IModelsFilterSearchActivity extends IBaseFilterSearchActivity<Model, ModelsResponse> {

}
