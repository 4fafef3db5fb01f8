/*
 * Post-processes vendor search responses. It copies the vendors and media lists out of the
 * response data and lets each vendor pick its logo from the media. It then replaces the data's
 * item list with the vendors as adapter items, so later code reads vendors through the generic
 * item list.
 */
package ir.galvalin.search.vendors.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.ArrayList;

public class VendorsSearchModel extends BaseSearchModel implements IVendorsSearchModel {
    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> responseBase) {
        // A null response, or one with no data, is returned as is.
        if (responseBase != null && responseBase.getData() != null) {
            SearchResponse searchResponse = responseBase.getData();
            ArrayList<Vendor> vendors = new ArrayList<>();
            ArrayList<Media> media = new ArrayList<>();
            // A null list is treated as empty, so a response without vendors still gets an empty
            // item list rather than keeping the old one.
            if (searchResponse.getVendors() != null) vendors.addAll(searchResponse.getVendors());
            if (searchResponse.getMedia() != null) media.addAll(searchResponse.getMedia());

            // Each vendor gets the whole media list. For example, 3 vendors and 5 media means
            // fillLogo is called 3 times, each time with all 5 media.
            for (int index = 0; index < vendors.size(); index++)
                vendors.get(index).fillLogo(media);

            // A new list is needed because ArrayList<Vendor> cannot be assigned to an
            // ArrayList<IBaseAdapterItem>; copying it in through the constructor upcasts each
            // element.
            ArrayList<IBaseAdapterItem> concreteItems = new ArrayList<>(vendors);
            responseBase.getData().setItems(concreteItems);
        }
        return responseBase;
    }
}
