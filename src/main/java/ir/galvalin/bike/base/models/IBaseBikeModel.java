/*
 * Contract for bike header models: the topics-with-header contract plus a photo media request,
 * which BaseBikeModel merges into its header response.
 */
package ir.galvalin.bike.base.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicMediaResponse;
import ir.galvalin.topics.models.IBaseTopicsWithHeaderModel;

import java.util.HashMap;

import rx.Observable;

public interface IBaseBikeModel<ResponseClass extends BaseEntityResponse>
    extends IBaseTopicsWithHeaderModel<ResponseClass>
{
  Observable<ResponseBase<TopicMediaResponse>> getPhoto(HashMap<String, String> params);
}
