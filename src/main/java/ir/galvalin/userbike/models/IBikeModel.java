/*
 * Adds deleteBike and removeBikeFromSail to the base bike model contract; both return the bike
 * service's response as an Observable.
 */
package ir.galvalin.userbike.models;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.bike.base.models.IBaseBikeModel;

import java.util.HashMap;

import rx.Observable;

public interface IBikeModel extends IBaseBikeModel<BikeResponse> {
    Observable<ResponseBase<BikesResponse>> deleteBike(final HashMap<String, String> parameters);

    Observable<ResponseBase<BikesResponse>> removeBikeFromSail(HashMap<String, String> parameters);

}
