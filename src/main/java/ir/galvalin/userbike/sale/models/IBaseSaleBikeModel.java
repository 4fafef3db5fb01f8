/*
 * Adds the sale-edit request to the upload model contract for bike responses; the create and edit
 * sale models share it.
 */
package ir.galvalin.userbike.sale.models;

import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.media.upload.models.IBaseUploadModel;

import java.util.Map;

import rx.Observable;

public interface IBaseSaleBikeModel extends IBaseUploadModel<BikesResponse> {
  Observable<ResponseBase<BikesResponse>> editSaleBike(Map<String, String> parameters);
}
