/*
 * Presenter contract for type screens that joins the attribute-entity presenter with the event
 * listeners of three adapters, so one presenter receives all their events.
 */
package ir.galvalin.type.presenters;

import ir.galvalin.bike.base.presenters.IBikeAttributeEntityPresenter;
import ir.galvalin.bike.base.views.BaseModelsAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.bike.base.views.PopularTopicsAdapter;

public interface ITypePresenter extends IBikeAttributeEntityPresenter, BikeAttributeEntityAdapter.IEventListener,
        BaseModelsAdapter.IEventListener, PopularTopicsAdapter.IEventListener  {

}
