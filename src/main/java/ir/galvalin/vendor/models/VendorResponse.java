/*
 * Carries the vendor screen's data: everything the shared attribute response takes from a
 * TopicsResponse, plus the Vendor entity that VendorModel attaches afterwards.
 */
package ir.galvalin.vendor.models;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.base.models.BikeAttributeEntityResponse;

public class VendorResponse extends BikeAttributeEntityResponse
{
	private Vendor vendor;

	public VendorResponse(TopicsResponse response)
	{
		super(response);
	}

	public Vendor getVendor()
	{
		return vendor;
	}

	public void setVendor(Vendor vendor)
	{
		this.vendor = vendor;
	}
}
