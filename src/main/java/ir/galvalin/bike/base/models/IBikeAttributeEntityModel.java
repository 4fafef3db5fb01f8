/*
 * Adds the two model-list hooks that BikeAttributeEntityModel leaves to subclasses.
 * createModelsParams builds the request map, and getModels sends that map.
 */
package ir.galvalin.bike.base.models;

import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public interface IBikeAttributeEntityModel<ResponseClass extends BikeAttributeEntityResponse>
    extends IBaseBikeModel<ResponseClass>
{
  HashMap<String, String> createModelsParams(HashMap<String, String> params);
  Observable<ResponseBase<ModelsResponse>> getModels(HashMap<String, String> params);
}
