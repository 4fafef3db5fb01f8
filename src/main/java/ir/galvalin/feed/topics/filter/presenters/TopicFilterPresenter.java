/*
 * Presenter for the topic filter screen that routes each category click to the view, which opens
 * the matching search activity for models, vendors or types. The view and model are passed up to
 * BaseFilterPresenter and the view is reached through getView on each click. The class holds no
 * state of its own, so each handler is a single forwarding call.
 */
package ir.galvalin.feed.topics.filter.presenters;

import ir.galvalin.feed.topics.filter.models.ITopicFilterModel;
import ir.galvalin.feed.topics.filter.views.ITopicFilterView;
import ir.galvalin.filter.presenters.BaseFilterPresenter;

import java.util.HashMap;

public class TopicFilterPresenter extends BaseFilterPresenter<Object, ITopicFilterView, ITopicFilterModel>
        implements ITopicFilterPresenter {

    public TopicFilterPresenter(ITopicFilterView view, ITopicFilterModel model) {
        super(view, model);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onByModelsClick() {
        getView().showModelsFilterSearchActivity();
    }

    @Override
    public void onByVendorsClick() {
        getView().showVendorsFilterSearchActivity();
    }

    @Override
    public void onByTypesClick() {
        getView().showTypesFilterSearchActivity();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        return null;
    }

}
