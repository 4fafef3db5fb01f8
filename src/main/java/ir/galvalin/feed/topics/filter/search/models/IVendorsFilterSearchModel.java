/*
 * Filter search model contract for Vendor items delivered in a VendorsResponse list.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public interface IVendorsFilterSearchModel extends IBaseFilterSearchModel<Vendor, VendorsResponse>{

}
