/*
 * Loads a topic's photos together with the topic's info through the shared
 * MediasWithTopicInfoModel request.
 */
package ir.galvalin.media.photo.fullscreen.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.TopicMedia;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.main.medias.models.MediasWithTopicInfoModel;

import java.util.HashMap;

import rx.Observable;

public class FullScreenTopicPhotosModel extends MediasWithTopicInfoModel<Photo>
        implements IFullScreenTopicPhotosModel {

    @Override
    public Observable<ResponseBase<MediasWithTopicInfoResponse<Photo>>> getData(HashMap<String, String> params) {
        // The params are passed on unchanged.
        return getMediasWithTopicInfo(params);
    }

    @Override
    public Photo createItem(Media media, TopicMedia topicMedia, String createDate) {
        return new Photo(media, topicMedia, createDate);
    }
}
