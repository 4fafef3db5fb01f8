/*
 * Presenter contract that adds location-based and IP-based city lookups to the base presenter.
 */
package ir.galvalin.profile.create.presenters;

import android.location.Location;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ICityConfirmPresenter extends IBasePresenter {
    void getCity(Location location);

    void getCityByIp();
}
