/*
 * Model behind IFullScreenPhotoModel, giving getData for topic media responses built from a map of
 * request parameters.
 */
package ir.galvalin.media.photo.fullscreen.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicMediaResponse;

import java.util.HashMap;

import rx.Observable;

public class FullScreenPhotoModel implements IFullScreenPhotoModel {

    @Override
    public Observable<ResponseBase<TopicMediaResponse>> getData(HashMap<String, String> params) {

        return null;
    }
}
