/*
 * View contract for the models list: paged list display, main-screen hosting and bottom-tab
 * behavior, plus closing itself and exposing the owner URI that presenters filter by.
 */
package ir.galvalin.models.views;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IModelsView extends IBaseListView<Model, ModelsResponse>, IBaseMainView<ModelsResponse>, IBaseBottomTabItem {

    void close();

    String getOwnerUri();
}
