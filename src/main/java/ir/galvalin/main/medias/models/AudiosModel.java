/*
 * Loads audio lists through the shared topic-media request and wraps each matched media, topic
 * media and topic create date in an Audio.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.TopicMedia;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class AudiosModel extends MediasWithTopicInfoModel<Audio> implements IAudiosModel {

  @Override
  public Observable<ResponseBase<MediasWithTopicInfoResponse<Audio>>> getData(HashMap<String, String> params) {
    return getMediasWithTopicInfo(params);
  }

  @Override
  public Audio createItem(Media media, TopicMedia topicMedia, String createDate) {
    // The base class's combining step calls this once per topic media.
    return new Audio(media, topicMedia, createDate);
  }
}
