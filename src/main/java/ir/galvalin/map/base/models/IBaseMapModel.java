/*
 * Model contract for map screens: the base model typed to cluster responses, plus a lookup of the
 * current user's city.
 */
package ir.galvalin.map.base.models;

import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.ui.mvp.model.IBaseModel;

import rx.Observable;

public interface IBaseMapModel extends IBaseModel<MapClusterResponse> {
    Observable<ResponseBase<GeoResponse>> getUserCity();
}
