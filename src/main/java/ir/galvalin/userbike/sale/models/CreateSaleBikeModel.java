/*
 * Extends the shared sale-bike model without adding requests of its own; its getData returns null
 * instead of an observable.
 */
package ir.galvalin.userbike.sale.models;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class CreateSaleBikeModel extends BaseSaleBikeModel implements ICreateSaleBikeModel {

  @Override public Observable<ResponseBase<BikesResponse>> getData(HashMap<String, String> parameters) {
    return null;
  }
}
