/*
 * Lists vendors, keeping the base request parameters unchanged, so results are filtered by search
 * text alone. A click closes the screen, returning the vendor's search name and URI.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.garage.edit.parameters.models.IVendorsSearchModel;
import ir.galvalin.garage.edit.parameters.models.VendorsSearchResponse;
import ir.galvalin.garage.edit.parameters.views.IVendorsSearchView;

public class VendorsSearchPresenter
        extends BaseSearchPresenter<Vendor, VendorsResponse, VendorsSearchResponse, IVendorsSearchView, IVendorsSearchModel>
        implements IVendorsSearchPresenter {

    public VendorsSearchPresenter(IVendorsSearchView view, IVendorsSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onItemClick(Vendor vendor) {
        Intent intent = new Intent();
        intent.putExtra(IBaseSearchPresenter.SELECTED_NAME, vendor.getSearchName());
        intent.putExtra(IBaseSearchPresenter.SELECTED_URI, vendor.getUri());
        // The activity hides the keyboard, sets this result code and intent, and finishes.
        getView().closeWithResult(IBaseSearchPresenter.SELECTED_RESULT_CODE, intent);
    }
}
