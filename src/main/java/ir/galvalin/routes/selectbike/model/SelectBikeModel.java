/*
 * Fetches one page of a single user's bikes from the bike service, ordered by date in descending
 * order. The user URI is sent as a one-element list, every other filter is null, and an extends
 * map built from bikes.pic_id, bikes.vendor_id and bikes.model_id goes with each request.
 */
package ir.galvalin.routes.selectbike.model;

import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Direction;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.routes.BikeOrdering;
import ir.galvalin.api.services.BikeService;

import java.util.Collections;

public final class SelectBikeModel implements ISelectBikeModel {

    private final BikeService bikeService;

    public SelectBikeModel() {
        // The service is obtained once, at construction, and reused for every page.
        bikeService = ServiceFabric.getBikeService();
    }

    @Override
    public Single<BikesResponse> getBikes(String userUri, Long offset, Long limit) {
        // The offset and limit are passed through unchanged, so any position shifting is left to
        // the caller.
        return bikeService.getBikes(Collections.singletonList(userUri), null, null, null,
                null, null, null, offset, limit, BikeOrdering.DATE, Direction.DESCENDING,
                Extends.create()
                        .add("bikes.pic_id")
                        .add("bikes.vendor_id")
                        .add("bikes.model_id")
                        .buildMap());
    }
}
