/*
 * Specializes the generic search presenter for vendors. It extends the base request parameters
 * with vendor-specific keys. After the base handling of an item click, it navigates the view to
 * that vendor's page.
 */
package ir.galvalin.search.vendors.presenters;

import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.vendors.models.IVendorsSearchModel;
import ir.galvalin.search.vendors.views.IVendorsSearchView;

import java.util.HashMap;

public class VendorsSearchPresenter extends BaseSearchPresenter<IVendorsSearchView, IVendorsSearchModel> implements IVendorsSearchPresenter {
    public VendorsSearchPresenter(IVendorsSearchView view, IVendorsSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Builds on the base map. The puts below replace any same-named base entries.
        HashMap<String, String> map = super.createRequestParams();
        map.put("extends", "vendors.logo_media_id");
        map.put("prefixes", "vendor");
        return map;
    }

    @Override
    public void onItemClick(String uri) {
        // The base handling runs first, then the view navigates using the clicked item's uri.
        super.onItemClick(uri);
        getView().goToVendor(uri);
    }
}
