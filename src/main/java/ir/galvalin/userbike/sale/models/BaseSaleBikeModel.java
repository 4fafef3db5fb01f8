/*
 * Shared sale-bike model built on the upload model. editSaleBike sends the parameters to the bike
 * service's edit call and delivers the response on the Android main thread, so presenters can
 * update views directly in their subscribers.
 */
package ir.galvalin.userbike.sale.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.media.upload.models.BaseUploadModel;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseSaleBikeModel extends BaseUploadModel<BikesResponse>
    implements IBaseSaleBikeModel {

  @Override
  public Observable<ResponseBase<BikesResponse>> editSaleBike(Map<String, String> parameters) {
    return ServiceFabric.getOldBikeService()
        .editBike(parameters)
        .observeOn(AndroidSchedulers.mainThread());
  }
}
