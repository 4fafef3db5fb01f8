/*
 * Joins two requests into one list response: first the topic medias for the given params, then the
 * info of the topics they belong to. flatMap with a result selector takes each first response and
 * starts the second request from its topic ids. It then passes both responses to a combiner that
 * builds one item per topic media through the subclass's createItem. Both results are observed on
 * the Android main thread.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.TopicMedia;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicMediaResponse;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class MediasWithTopicInfoModel<ItemClass extends MediaWithTopicInfo> {

  // Loads topic medias, then the info of their topics, and pairs each topic media with its media and topic create date.
  public Observable<ResponseBase<MediasWithTopicInfoResponse<ItemClass>>> getMediasWithTopicInfo(HashMap<String, String> params) {
    return ServiceFabric.getOldTopicService().getTopicsMedias(params).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ResponseBase<TopicMediaResponse>, Observable<ResponseBase<TopicsResponse>>>() {
      @Override
      public Observable<ResponseBase<TopicsResponse>> call(ResponseBase<TopicMediaResponse> response) {
        // With no data there are no topic ids to query, and the empty response still reaches the
        // combiner, which then yields an empty list with a count of 0.
        if (response.getData() == null)
          return Observable.just(new ResponseBase<TopicsResponse>());
        HashMap<String, String> params = new HashMap<>();
        // The ids from the first response form the single topic_ids parameter of the second
        // request.
        params.put("topic_ids", StringUtils.joinStringsByComma(response.getData().getTopicIds()));
        return ServiceFabric.getOldTopicService().getTopicsInfo(params).observeOn(AndroidSchedulers.mainThread());
      }
    }, new Func2<ResponseBase<TopicMediaResponse>, ResponseBase<TopicsResponse>, ResponseBase<MediasWithTopicInfoResponse<ItemClass>>>() {
      @Override
      public ResponseBase<MediasWithTopicInfoResponse<ItemClass>> call(ResponseBase<TopicMediaResponse> videosResponse, ResponseBase<TopicsResponse> topicsResponse) {
        ArrayList<TopicMedia> topicMedias = new ArrayList<>();
        if (videosResponse.getData() != null)
          topicMedias.addAll(videosResponse.getData().getTopicMedias());

        ArrayList<Media> medias = new ArrayList<>();
        if (videosResponse.getData() != null)
          medias.addAll(videosResponse.getData().getItems());

        ArrayList<Topic> topics = new ArrayList<>();
        if (topicsResponse.getData() != null)
          topics.addAll(topicsResponse.getData().getItems());

        ArrayList<ItemClass> items = new ArrayList<>();
        // The output keeps the order and length of topicMedias, and id lookups pair each entry
        // with its media and its topic.
        for (int i = 0; i < topicMedias.size(); i++) {
          Media m = APIUtils.getMediaById(medias, topicMedias.get(i).getMediaId());
          Topic t = APIUtils.getTopicById(topics, topicMedias.get(i).getTopicId());
          items.add(createItem(m, topicMedias.get(i), t.getCreateDate()));
        }
        MediasWithTopicInfoResponse<ItemClass> mediasWithTopicInfoResponse = new MediasWithTopicInfoResponse<>();
        mediasWithTopicInfoResponse.setMediasWithTopicInfo(items);
        // The count comes from the first response, not from the size of items.
        mediasWithTopicInfoResponse.setCount(videosResponse.getData() != null ? videosResponse.getData().getCount() : 0);
        ResponseBase<MediasWithTopicInfoResponse<ItemClass>> response = new ResponseBase<>();
        response.setData(mediasWithTopicInfoResponse);
        return response;
      }
    });
  }

  /**
   * This subclass hook builds the concrete item type from one matched triple.
   */
  public abstract ItemClass createItem(Media media, TopicMedia topicMedia, String createDate);
}
