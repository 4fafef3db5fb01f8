/*
 * Bikes presenter contract: list presenter plus adapter event handling, type count and sort-dialog
 * result handling.
 */
package ir.galvalin.bike.bikes.presenters;

import android.content.Intent;

import ir.galvalin.bike.bikes.views.BikesAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IBikesPresenter extends IBaseListPresenter, BikesAdapter.IEventListener {
    int getTypesCount();

    boolean onSortTypeChanged(int requestCode, int resultCode, Intent data);
}
