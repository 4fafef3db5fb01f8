/*
 * Loads photo lists through the shared topic-media request and wraps each matched media, topic
 * media and topic create date in a Photo.
 */
package ir.galvalin.main.medias.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.TopicMedia;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class PhotosModel extends MediasWithTopicInfoModel<Photo> implements IPhotosModel {

  public PhotosModel() {
  }

  @Override
  public Observable<ResponseBase<MediasWithTopicInfoResponse<Photo>>> getData(HashMap<String, String> params) {
    return getMediasWithTopicInfo(params);
  }

  @Override
  public Photo createItem(Media media, TopicMedia topicMedia, String createDate) {
    // The base class calls this once per topic media while it combines both responses.
    return new Photo(media, topicMedia, createDate);
  }
}
