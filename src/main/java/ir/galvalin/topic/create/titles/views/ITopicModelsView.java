/*
 * View contract for the model picker: it can toggle an empty-result placeholder and open the
 * modification picker for a chosen model id.
 */
package ir.galvalin.topic.create.titles.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.topic.create.titles.models.TopicModelsResponse;

public interface ITopicModelsView extends IBaseTopicTitlesView<Model, TopicModelsResponse> {
    void showEmptyResultPlaceholder();
    void hideEmptyResultPlaceholder();
    void goToModificationSelection(String modelId);
}
