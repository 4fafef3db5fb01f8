/*
 * Contract for the entity map model, adding to the base map model a company-cluster request that
 * takes query parameters.
 */
package ir.galvalin.map.entity_map.models;

import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.map.base.models.IBaseMapModel;

import java.util.HashMap;

import rx.Observable;

public interface IEntityMapModel extends IBaseMapModel {
    Observable<ResponseBase<MapClusterResponse>> getCompanyClusters(HashMap<String, String> requestParams);
}
