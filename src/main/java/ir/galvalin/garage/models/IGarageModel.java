/*
 * Model contract for loading lists of Bike items as BikesResponse pages.
 */
package ir.galvalin.garage.models;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IGarageModel extends IBaseListModel<Bike, BikesResponse> {
}
