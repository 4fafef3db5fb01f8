/*
 * Loads or edits a bike, then enriches the response with the bike's sell topic before handing it
 * on. Both getData and editSaleBike wrap their bike request in getSaleBikeWithTopic. That method
 * chains a topic request using the first bike's sell topic id and copies the first returned topic
 * into that bike. All results arrive on the Android main thread.
 */
package ir.galvalin.userbike.sale.models;

import android.text.TextUtils;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EditSaleBikeModel extends BaseSaleBikeModel
    implements IEditSaleBikeModel {

  @Override public Observable<ResponseBase<BikesResponse>> getData(HashMap<String, String> parameters) {
    return getSaleBikeWithTopic(ServiceFabric.getOldBikeService()
        .getBikesInfo(parameters)
        .observeOn(AndroidSchedulers.mainThread()));
  }

  @Override
  public Observable<ResponseBase<BikesResponse>> editSaleBike(Map<String, String> parameters) {
    return getSaleBikeWithTopic(ServiceFabric.getOldBikeService()
        .editBike(parameters)
        .observeOn(AndroidSchedulers.mainThread()));
  }

  // Loads the bike's sell topic and attaches it to the first bike of the response
  private Observable<ResponseBase<BikesResponse>> getSaleBikeWithTopic(Observable<ResponseBase<BikesResponse>> source) {
    return source
        .flatMap(bikesResponseResponseBase -> {
          if (bikesResponseResponseBase.getData() != null
              && !Utils.isNullOrEmpty(bikesResponseResponseBase.getData().getItems())) {
            String topicIds = bikesResponseResponseBase.getData().getItems().get(0).getSellTopicId();
            HashMap<String, String> parameters = APIUtils.createBaseParameters();
            parameters.put("topic_ids", topicIds);
            ModelUtils.addParametersForFullTopicRequest(parameters);
            // A null or empty topic id fails the whole stream with a bare Throwable, so
            // subscribers get onError instead of a bike without its topic.
            if (TextUtils.isEmpty(parameters.get("topic_ids"))) {
              return Observable.error(new Throwable());
            }
            return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService()
                .getTopicsInfo(parameters)
                .observeOn(AndroidSchedulers.mainThread()));

          } else {
            return Observable.just(new ResponseBase<>());
          }
        },
            (bikesResponseResponseBase, topicsResponseResponseBase) -> {
              // The topic is attached only when both responses have items; otherwise, as with the
              // empty placeholder, the bike response is returned as it came. The casts treat the
              // topic data as TopicsResponse and its first item as Topic.
              if (bikesResponseResponseBase.getData() != null
                  && !Utils.isNullOrEmpty(bikesResponseResponseBase.getData().getItems())
                  && topicsResponseResponseBase.getData() != null
                  && !Utils.isNullOrEmpty(((TopicsResponse) topicsResponseResponseBase.getData()).getItems())) {
                bikesResponseResponseBase.getData()
                    .getItems()
                    .get(0)
                    .setSellTopic((Topic) ((TopicsResponse) topicsResponseResponseBase.getData()).getItems().get(0));
              }
              return bikesResponseResponseBase;
            })
        .observeOn(AndroidSchedulers.mainThread());
  }
}
