/*
 * Model contract for the status screen: it reads the saved status as an Optional, and saves or
 * removes it as Completables that the presenter subscribes to.
 */
package ir.galvalin.geostatus.ui.main.models;

import io.reactivex.Completable;

import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IGeoStatusModel extends IBaseModel<Void> {

    Optional<GeoStatusWithTime> getGeoStatus();

    Completable updateGeoStatus(long geoStatusId, String geoStatusText, long statusEndTimeStamp);

    Completable removeGeoStatus();
}
