/*
 * Joins the shared attribute presenter contract with three adapters' event listeners, so one
 * presenter object receives all their events; VendorFragment passes it for each.
 */
package ir.galvalin.vendor.presenters;

import ir.galvalin.bike.base.presenters.IBikeAttributeEntityPresenter;
import ir.galvalin.bike.base.views.BaseModelsAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.bike.base.views.PopularTopicsAdapter;

public interface IVendorPresenter extends IBikeAttributeEntityPresenter, BikeAttributeEntityAdapter.IEventListener, BaseModelsAdapter.IEventListener, PopularTopicsAdapter.IEventListener
{
}
