/*
 * Fixes the searchable filter presenter contract to Vendor items delivered in a VendorsResponse.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public interface IVendorsFilterSearchPresenter extends IBaseFilterSearchPresenter<Vendor, VendorsResponse> {
}
