/*
 * Fixes the search types to Vendor items wrapped in VendorsSearchResponse.
 */
package ir.galvalin.garage.edit.parameters.models;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public interface IVendorsSearchModel extends IBaseSearchModel<Vendor, VendorsResponse,VendorsSearchResponse>{
}
