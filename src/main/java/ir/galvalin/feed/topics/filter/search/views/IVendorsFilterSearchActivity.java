/*
 * Fixes the filter search view contract to Vendor items delivered in a VendorsResponse.
 */
package ir.galvalin.feed.topics.filter.search.views;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public interface IVendorsFilterSearchActivity extends IBaseFilterSearchActivity<Vendor, VendorsResponse> {

}
