/*
 * Declares what the sale filter presenter needs from its screen. It exposes the shared Filter
 * object, launches each picker, and toggles the model and modification rows, whose visibility
 * depends on earlier choices.
 */
package ir.galvalin.bike.sale.filter.views;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.filter.views.IBaseFilterView;

public interface ISaleBikesFilterView extends IBaseFilterView<BikesResponse> {
    /**
     * Returns the live Filter instance, which the presenter changes in place.
     */
    Filter getFilter();

    void showVendorsFilterSearchActivity();
    void showModelsFilterSearchActivity();
    void showModificationsFilterSearchActivity();
    void showRegionsFilterSearchActivity();
    void showPriceFilterSearchActivity();

    void hideModelFilterLayout();
    void showModelFilterLayout();
    void hideModificationFilterLayout();
    void showModificationFilterLayout();
}
