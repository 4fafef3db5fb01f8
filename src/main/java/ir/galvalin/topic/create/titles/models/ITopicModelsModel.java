/*
 * Model contract for the model list, adding getInitialData for the first load, which
 * TopicModelsModel combines with the user's bikes.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public interface ITopicModelsModel extends IBaseTopicTitlesModel<Model, TopicModelsResponse> {
    Observable<ResponseBase<TopicModelsResponse>> getInitialData(HashMap<String, String> requestParams);
}
