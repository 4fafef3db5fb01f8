/*
 * Builds the network requests for fetching, adding and editing topics, each returned as an
 * Observable that delivers on the Android main thread. Every method first has ModelUtils add its
 * full-topic parameters to the caller's map, which changes that map in place. It then calls the
 * matching endpoint of the old topic service and passes the result through
 * ModelUtils.getFullTopics. The HashMap variants use the plain parameter helper and the Map
 * variants use the sorted helper with the sorted endpoints.
 */
package ir.galvalin.topic.create.base.models;

import android.text.TextUtils;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.media.upload.models.BaseUploadModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BaseTopicModel extends BaseUploadModel<TopicsResponse> implements IBaseTopicModel {

    @Override
    public Observable<ResponseBase<TopicsResponse>> getData(HashMap<String, String> params) {
        ModelUtils.addParametersForFullTopicRequest(params);
        // The check runs after the extra parameters are added. When topic_ids is missing or empty,
        // no request is sent and subscribers get onError with a bare Throwable, which the
        // presenter shows as a no-server placeholder.
        if (TextUtils.isEmpty(params.get("topic_ids"))) {
            return Observable.error(new Throwable());
        }

        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().getTopicsInfo(params)
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Java picks this overload for any argument whose static type is a Map but not a HashMap, such
     * as the SortedMap the presenter builds. Such a call reaches the sorted helper and
     * addTopicSorted.
     */
    @Override
    public Observable<ResponseBase<TopicsResponse>> addTopic(Map<String, String> parameters) {
        ModelUtils.addParametersForFullTopicRequestSorted(parameters);

        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().addTopicSorted(parameters)
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> editTopic(HashMap<String, String> params) {
        ModelUtils.addParametersForFullTopicRequest(params);

        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().editTopic(params)
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> editTopicSorted(Map<String, String> params) {
        ModelUtils.addParametersForFullTopicRequestSorted(params);

        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().editTopicSorted(params)
                .observeOn(AndroidSchedulers.mainThread()));
    }

    @Override
    public Observable<ResponseBase<TopicsResponse>> addTopic(HashMap<String, String> params) {
        ModelUtils.addParametersForFullTopicRequest(params);

        return ModelUtils.getFullTopics(ServiceFabric.getOldTopicService().addTopic(params)
                .observeOn(AndroidSchedulers.mainThread()));
    }

}
