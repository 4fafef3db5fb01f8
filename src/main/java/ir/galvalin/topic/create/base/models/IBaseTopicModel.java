/*
 * Adds topic add and edit operations to the upload model contract, which supplies getData. A
 * HashMap argument selects the more specific addTopic overload, and any other Map, including a
 * SortedMap, selects the Map one.
 */
package ir.galvalin.topic.create.base.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.media.upload.models.IBaseUploadModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public interface IBaseTopicModel extends IBaseUploadModel<TopicsResponse> {

    Observable<ResponseBase<TopicsResponse>> editTopic(HashMap<String, String> params);

    Observable<ResponseBase<TopicsResponse>> addTopic(Map<String, String> parameters);

    Observable<ResponseBase<TopicsResponse>> editTopicSorted(Map<String, String> params);

    Observable<ResponseBase<TopicsResponse>> addTopic(HashMap<String, String> params);
}
