/*
 * Fixes the base model contract to responses carrying bike listings for the sale filter.
 */
package ir.galvalin.bike.sale.filter.models;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ISaleBikesFilterModel extends IBaseModel<BikesResponse> {
}
