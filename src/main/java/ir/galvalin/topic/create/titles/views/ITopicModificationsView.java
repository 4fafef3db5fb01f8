/*
 * View contract for the modification picker; it also supplies the general model id chosen on the
 * previous screen.
 */
package ir.galvalin.topic.create.titles.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;

public interface ITopicModificationsView extends IBaseTopicTitlesView<Model, ModelsResponse> {
    String getGeneralModelId();
}
