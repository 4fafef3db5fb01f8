/*
 * Drives the vendor list screen. Taps on the sort label and on rows are passed to the view. When a
 * different sort is picked, it is saved to preferences and the list is reloaded. Every list
 * request carries the stored sort as its order parameter.
 */
package ir.galvalin.bike.vendors.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.vendors.models.IVendorsModel;
import ir.galvalin.bike.vendors.views.IVendorsView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class VendorsPresenter extends BaseListPresenter<Vendor, VendorsResponse, IVendorsView, IVendorsModel>
    implements IVendorsPresenter {

    public VendorsPresenter(IVendorsView view, IVendorsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onSortNameClick() {
        getView().showChoseSortTypeDialog();
    }

    @Override
    public boolean onSortTypeChanged(int requestCode, int resultCode, Intent data) {
        // Returns true for any result with the sort request code, even one with another result
        // code, so the fragment skips its own handling; other request codes return false.
        if (requestCode == IVendorsView.CHOOSE_SORT_REQUEST_CODE) {
            if (resultCode == IVendorsView.CHOOSE_SORT_RESULT_CODE) {
                String serverNameChosen = data.getStringExtra("CHOOSE_SORT_MODEL_SERVER_NAME");
                // Reloads only when the chosen server name differs from the stored one, so picking
                // the current sort again does nothing.
                if(!serverNameChosen.equals(Preferences.loadVendorSortName())) {
                    // Saved before getData so createRequestParams reads the new value into the
                    // order parameter.
                    Preferences.saveVendorSortName(serverNameChosen);
                    getView().updateSortType(data.getStringExtra("CHOOSE_SORT_MODEL_CLIENT_NAME"));
                    getData();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onVendorClick(String uri) {
        getView().goToVendor(uri);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        params.put("order", Preferences.loadVendorSortName());
        return params;
    }


}
