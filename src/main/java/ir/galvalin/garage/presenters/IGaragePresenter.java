/*
 * Presenter contract for the garage list: paged-list behavior, the adapter's item events, an
 * ownership check, and handling of the add-bike button and its result.
 */
package ir.galvalin.garage.presenters;

import android.content.Intent;

import ir.galvalin.garage.views.GarageAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IGaragePresenter extends IBaseListPresenter, GarageAdapter.IEventListener {
    boolean isMyGarage();
    void onAddBikeClick();
    boolean onAddBikeResult(int requestCode, int resultCode, Intent data);
}
