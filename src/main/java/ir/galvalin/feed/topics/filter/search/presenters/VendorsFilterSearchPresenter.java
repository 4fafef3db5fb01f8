/*
 * Presenter for the searchable vendor picker. It records choices in the vendors list of the static
 * filter held by TopicFilterActivity, storing each vendor as its getIdAndName string.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.feed.topics.filter.search.models.IVendorsFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.views.IVendorsFilterSearchActivity;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

public class VendorsFilterSearchPresenter
        extends BaseFilterSearchPresenter<Vendor, VendorsResponse,IVendorsFilterSearchActivity,IVendorsFilterSearchModel>
        implements IVendorsFilterSearchPresenter {

    public VendorsFilterSearchPresenter(IVendorsFilterSearchActivity view, IVendorsFilterSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void removeFilerItem(String item) {
        // Removes the stored string as given, which is how entries come back from the chosen-items
        // list.
        TopicFilterActivity.getStaticFilter().getVendorsFilters().remove(item);
    }

    @Override
    public void removeFilerItem(Vendor item) {
        TopicFilterActivity.getStaticFilter().getVendorsFilters().remove(item.getIdAndName());
    }

    @Override
    public void saveFilterItem(Vendor item) {
        // Adds the same getIdAndName key that both removal methods look up.
        TopicFilterActivity.getStaticFilter().getVendorsFilters().add(item.getIdAndName());
    }
}
