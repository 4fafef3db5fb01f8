/*
 * Vendor model contract: the shared bike attribute model typed to VendorResponse.
 */
package ir.galvalin.vendor.models;

import ir.galvalin.bike.base.models.IBikeAttributeEntityModel;

public interface IVendorModel extends IBikeAttributeEntityModel<VendorResponse>
{
}
