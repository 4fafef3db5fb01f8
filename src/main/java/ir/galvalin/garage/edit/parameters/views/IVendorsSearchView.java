/*
 * View contract for vendor search that only fixes the item and response types of the base view.
 */
package ir.galvalin.garage.edit.parameters.views;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.garage.edit.parameters.models.VendorsSearchResponse;

public interface IVendorsSearchView extends IBaseSearchView<Vendor, VendorsResponse, VendorsSearchResponse> {
}
