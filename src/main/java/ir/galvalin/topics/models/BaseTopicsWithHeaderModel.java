/*
 * Loads a list of topics and performs topic actions through the old topic and like services. Every
 * call returns an Observable that delivers on the Android main thread. getData adds fixed request
 * parameters and passes the request through ModelUtils.getFullTopics. It then converts each
 * TopicsResponse into the subclass-specific ResponseClass via createResponse and copies the errors
 * alongside. The repost, delete and like methods pass their params map straight to the service.
 */
package ir.galvalin.topics.models;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseTopicsWithHeaderModel<ResponseClass extends BaseListResponse<Topic>>
        implements IBaseTopicsWithHeaderModel<ResponseClass> {

    /**
     * Subclasses turn the raw topic list into their own response type. getData calls this once for
     * each emitted response.
     */
    protected abstract ResponseClass createResponse(TopicsResponse response);

    @Override
    public Observable<ResponseBase<ResponseClass>> getData(HashMap<String, String> params) {

        // These entries are written into the caller's map, replacing any "order" value it already
        // held, so the same map then carries them after the call.
        params.put("order", "date");
        ModelUtils.addParametersForFullTopicRequest(params);

        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopics(params)
                .observeOn(AndroidSchedulers.mainThread()))

                .map(topicsResponse -> {
                    // A new wrapper is built so the data can change type from TopicsResponse to
                    // ResponseClass while the server errors are kept unchanged.
                    ResponseBase<ResponseClass> responseBase = new ResponseBase<>();
                    responseBase.setData(createResponse(topicsResponse.getData()));
                    responseBase.setErrors(topicsResponse.getErrors());
                    return responseBase;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> repostTopic(HashMap<String, String> params) {
        // The params are sent without changes, and the result is only moved onto the main thread.
        return ServiceFabric.getOldTopicService().repostTopic(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> deleteTopic(HashMap<String, String> params) {
        return ServiceFabric.getOldTopicService().deleteTopic(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> params) {
        // Liking goes through the like service rather than the topic service. The answer comes
        // back as a LikesResponse.
        return ServiceFabric.getOldLikeService().putLike(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> params) {
        return ServiceFabric.getOldLikeService().deleteLike(params)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
