/*
 * Declares what the vendor list presenter must handle: paged list loading, taps on the sort label,
 * the sort dialog's result, and taps on vendor rows.
 */
package ir.galvalin.bike.vendors.presenters;

import android.content.Intent;

import ir.galvalin.bike.vendors.views.VendorsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IVendorsPresenter extends IBaseListPresenter, VendorsAdapter.IEventListener{
    void onSortNameClick() ;
    boolean onSortTypeChanged(int requestCode, int resultCode, Intent data) ;
}
