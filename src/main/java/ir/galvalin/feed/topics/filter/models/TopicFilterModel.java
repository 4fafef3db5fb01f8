/*
 * Concrete ITopicFilterModel typed on Object data, of the kind TopicFilterPresenter takes in its
 * constructor.
 */
package ir.galvalin.feed.topics.filter.models;

import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class TopicFilterModel implements  ITopicFilterModel {

    @Override
    public Observable<ResponseBase<Object>> getData(HashMap<String, String> params) {
        return null;
    }

}
