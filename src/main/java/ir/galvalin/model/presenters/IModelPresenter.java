/*
 * Combines the shared entity presenter with the click listener contracts of the model, models and
 * popular topics adapters, so that one presenter can serve all of them.
 */
package ir.galvalin.model.presenters;

import ir.galvalin.bike.base.presenters.IBikeAttributeEntityPresenter;
import ir.galvalin.bike.base.views.BaseModelsAdapter;
import ir.galvalin.bike.base.views.PopularTopicsAdapter;
import ir.galvalin.model.views.ModelAdapter;

public interface IModelPresenter  extends IBikeAttributeEntityPresenter, ModelAdapter.IEventListener, BaseModelsAdapter.IEventListener,
        PopularTopicsAdapter.IEventListener {

}
