/*
 * View contract for the vendor screen, typed to VendorResponse data.
 */
package ir.galvalin.vendor.views;

import ir.galvalin.bike.base.views.IBikeAttributeEntityView;
import ir.galvalin.vendor.models.VendorResponse;

public interface IVendorView extends IBikeAttributeEntityView<VendorResponse>
{
}
