/*
 * Screen model that forwards each call to GeoStatusRepository to read, save or remove the last
 * status. The Context is stored only so it can be passed to the repository's save call.
 */
package ir.galvalin.geostatus.ui.main.models;

import android.content.Context;

import io.reactivex.Completable;

import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.module.optional.Optional;

public class GeoStatusModel implements IGeoStatusModel {

    private final GeoStatusRepository geoStatusRepository;
    private final Context context;

    public GeoStatusModel(Context context, GeoStatusRepository geoStatusRepository) {
        this.context = context;
        this.geoStatusRepository = geoStatusRepository;
    }

    @Override
    public Optional<GeoStatusWithTime> getGeoStatus() {
        return geoStatusRepository.getLastSavedGeoStatus();
    }

    @Override
    public Completable updateGeoStatus(long geoStatusId, String geoStatusText, long statusEndTimeStamp) {
        // statusEndTimeStamp is an absolute time in epoch milliseconds, which the presenter works
        // out from the chosen duration.
        return geoStatusRepository.setGeoStatus(context, geoStatusId, geoStatusText, statusEndTimeStamp);
    }

    @Override
    public Completable removeGeoStatus() {
        return geoStatusRepository.removeGeoStatus();
    }
}
