/*
 * Builds the header data for a bike screen by running three requests together, the main data plus
 * photo media and video media, then copying the media results onto the main response. getPhoto and
 * the private video request each copy the caller's params before adding their own keys, and both
 * deliver results on the Android main thread.
 */
package ir.galvalin.bike.base.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicMediaResponse;
import ir.galvalin.topics.models.BaseTopicsWithHeaderModel;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseBikeModel<ResponseClass extends BaseEntityResponse>
    extends BaseTopicsWithHeaderModel<ResponseClass> implements IBaseBikeModel<ResponseClass>
{
  @Override
  public Observable<ResponseBase<ResponseClass>> getDataWithHeader(HashMap<String, String> params)
  {
    // zip waits for one emission from each of the three sources and combines them in order; an
    // error from any source fails the whole header.
    return Observable.zip(
        getData(params),
        getPhoto(params),
        getVideoObservable(params),
        (responseBase, mediaResponseBase, topicMediaResponseBase) -> {

          if (mediaResponseBase.getData() != null)
          {
            // Only the media responses are null-checked; responseBase.getData() must already be
            // non-null here.
            responseBase.getData().setPhotoCount(mediaResponseBase.getData().getCount());

            if (mediaResponseBase.getData().getItems() != null &&
                !mediaResponseBase.getData().getItems().isEmpty())
            {
              responseBase.getData().setPhoto(mediaResponseBase.getData().getItems());
            }
          }

          if (topicMediaResponseBase.getData() != null)
          {
            responseBase.getData().setVideoCount(topicMediaResponseBase.getData().getCount());

            if (topicMediaResponseBase.getData().getItems() != null &&
                !topicMediaResponseBase.getData().getItems().isEmpty())
            {
              // The video request asks for a single item, so only the first returned video is
              // kept.
              responseBase.getData().setVideo(topicMediaResponseBase.getData().getItems().get(0));
            }
          }

          return responseBase;
        }
    );
  }


  @Override
  public Observable<ResponseBase<TopicMediaResponse>> getPhoto(HashMap<String, String> params)
  {
    // Copying keeps the caller's map free of the types key, since the same params also go to
    // getData and the video request.
    HashMap<String, String> mediaParams = new HashMap<>(params);
    mediaParams.put("types", "photo");
    return ServiceFabric.
        getOldTopicService().
        getTopicsMedias(mediaParams).
        observeOn(AndroidSchedulers.mainThread());
  }

  private Observable<ResponseBase<TopicMediaResponse>> getVideoObservable(HashMap<String, String> params)
  {
    HashMap<String, String> mediaParams = new HashMap<>(params);
    mediaParams.put("types", "video");
    mediaParams.put("direction", "asc");
    mediaParams.put("count", "1");

    return ServiceFabric.
        getOldTopicService().
        getTopicsMedias(mediaParams).
        observeOn(AndroidSchedulers.mainThread());

  }
}
