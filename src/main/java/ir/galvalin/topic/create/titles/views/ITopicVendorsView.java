/*
 * View contract for the vendor picker, which adds showing and hiding an empty-result placeholder
 * to the common title view.
 */
package ir.galvalin.topic.create.titles.views;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public interface ITopicVendorsView extends IBaseTopicTitlesView<Vendor, VendorsResponse> {
    void showEmptyResultPlaceholder();
    void hideEmptyResultPlaceholder();
}
