/*
 * List model contract for vendors: Vendor items delivered inside a VendorsResponse.
 */
package ir.galvalin.bike.vendors.models;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface IVendorsModel extends IBaseListModel<Vendor, VendorsResponse> {
}
