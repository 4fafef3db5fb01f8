/*
 * Screen for vendor search. It supplies the vendors adapter and presenter to the generic search
 * fragment through its factory overrides, acting itself as the view.
 */
package ir.galvalin.search.vendors.views;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.vendors.models.VendorsSearchModel;
import ir.galvalin.search.vendors.presenters.IVendorsSearchPresenter;
import ir.galvalin.search.vendors.presenters.VendorsSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class VendorsSearchFragment extends BaseSearchFragment<VendorsSearchAdapter, IVendorsSearchPresenter> implements IVendorsSearchView {
    @Override
    public void createAdapter(List<IBaseAdapterItem> items, int totalItemCount) {
        // Passes the presenter as the adapter's event listener, so row clicks reach
        // VendorsSearchPresenter.onItemClick.
        adapter = new VendorsSearchAdapter(items, totalItemCount, getPresenter());
    }

    @Override
    public IVendorsSearchPresenter createPresenter() {
        // Each call creates a new VendorsSearchModel with Const.DEFAULT_COUNT as the page size.
        return new VendorsSearchPresenter(this, new VendorsSearchModel(), Const.DEFAULT_COUNT);
    }
}
