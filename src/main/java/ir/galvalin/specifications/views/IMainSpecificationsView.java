/*
 * View contract for the main specifications screen. getModelId supplies the id the presenter sends
 * in its request.
 */
package ir.galvalin.specifications.views;

import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IMainSpecificationsView extends IBaseMVPView<ModelsResponse> {
    String getModelId();
}
