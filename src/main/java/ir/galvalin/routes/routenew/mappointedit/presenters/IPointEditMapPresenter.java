/*
 * Presenter contract for picking a point on a map. The view reports the chosen position, and
 * listeners get it through getBackReaction.
 */
package ir.galvalin.routes.routenew.mappointedit.presenters;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IPointEditMapPresenter  extends IBasePresenter {
    void returnWithPosition(@NonNull final LatLng pos);
    @NonNull
    Observable<LatLng> getBackReaction();
}
