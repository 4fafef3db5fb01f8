/*
 * Loads video lists through the shared topic-media request and wraps each matched media, topic
 * media and topic create date in a Video.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.TopicMedia;
import ir.galvalin.api.entities.Video;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class VideosModel extends MediasWithTopicInfoModel<Video> implements IVideosModel {

  @Override
  public Observable<ResponseBase<MediasWithTopicInfoResponse<Video>>> getData(HashMap<String, String> params) {
    return getMediasWithTopicInfo(params);
  }

  @Override
  public Video createItem(Media media, TopicMedia topicMedia, String createDate) {
    // The base class calls this once per topic media while it combines both responses.
    return new Video(media, topicMedia, createDate);
  }
}
