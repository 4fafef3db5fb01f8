/*
 * Model contract for sale-bike lists: the items are Bike and the responses are BikesResponse.
 */
package ir.galvalin.bike.sale.models;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IBaseSaleBikesModel extends IBaseListModel<Bike, BikesResponse> {
}
