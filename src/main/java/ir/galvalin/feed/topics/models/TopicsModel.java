/*
 * Implements the topic feed's network calls on RxJava services obtained from ServiceFabric. Each
 * method passes the caller's parameter map to a service call and moves delivery to the Android
 * main thread, so subscribers can update views directly. The two topic-loading methods first add
 * extra parameters through ModelUtils. They then return the stream wrapped by
 * ModelUtils.getFullTopics instead of the raw service stream.
 */
package ir.galvalin.feed.topics.models;

import android.text.TextUtils;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds no fields, so every call depends only on the map it is given.
 */
public class TopicsModel implements ITopicsModel {

    @Override
    public Observable<ResponseBase<TopicsResponse>> getData(HashMap<String, String> params) {
        // Mutates the caller's map in place, so the added parameters are still in it after this
        // returns.
        ModelUtils.addParametersForFullTopicRequest(params);
        Observable<ResponseBase<TopicsResponse>> observable =
                ServiceFabric.getOldTopicService().getTopics(params)
                        .observeOn(AndroidSchedulers.mainThread());
        return ModelUtils.getFullTopics(observable);
    }

    /**
     * Not declared in ITopicsModel, so callers must hold a TopicsModel reference to reach it.
     */
    public Observable<ResponseBase<TopicsResponse>> getTopic(HashMap<String, String> params) {
        ModelUtils.addParametersForFullTopicRequest(params);
        // The check runs after parameters are added; with no topic_ids value the stream fails at
        // once with an empty Throwable and no service request is made.
        if (TextUtils.isEmpty(params.get("topic_ids"))) {
            return Observable.error(new Throwable());
        }
        Observable<ResponseBase<TopicsResponse>> observable =
                ServiceFabric.getOldTopicService().getTopicsInfo(params).observeOn(AndroidSchedulers.mainThread());
        return ModelUtils.getFullTopics(observable);
    }


    @Override
    public Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> params) {
        // Repost, delete and both like calls add no parameters and skip getFullTopics; the map
        // goes to the service exactly as the caller built it.
        return ServiceFabric.getOldTopicService().repostTopic(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> params) {
        return ServiceFabric.getOldTopicService().deleteTopic(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params) {
        return ServiceFabric.getOldLikeService().putLike(params).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params) {
        return ServiceFabric.getOldLikeService().deleteLike(params).observeOn(AndroidSchedulers.mainThread());
    }
}
