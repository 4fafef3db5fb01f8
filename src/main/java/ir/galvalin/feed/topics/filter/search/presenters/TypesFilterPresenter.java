/*
 * Presenter for picking types without a search box. It extends the plain list presenter, not the
 * search one. It writes each chosen type to the types list of the static filter in
 * TopicFilterActivity as its getIdAndName string.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TypesResponse;
import ir.galvalin.feed.topics.filter.search.models.ITypesFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.views.ITypesFilterActivity;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

public class TypesFilterPresenter
        extends BaseListPresenter<Type, TypesResponse, ITypesFilterActivity, ITypesFilterSearchModel>
        implements ITypesFilterPresenter {

    public TypesFilterPresenter(ITypesFilterActivity view, ITypesFilterSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void removeFilerItem(String item) {
        // Removes the stored string directly, matching the form saveFilterItem writes.
        TopicFilterActivity.getStaticFilter().getTypesFilters().remove(item);
    }

    @Override
    public void removeFilerItem(Type item) {
        TopicFilterActivity.getStaticFilter().getTypesFilters().remove(item.getIdAndName());
    }

    @Override
    public void saveFilterItem(Type item) {
        // Stores the same key that removal looks up, so a saved type can later be removed either
        // by object or by string.
        TopicFilterActivity.getStaticFilter().getTypesFilters().add(item.getIdAndName());
    }

    /**
     * Needed here because this class does not extend BaseFilterSearchPresenter, which gives the
     * search pickers the same close behaviour.
     */
    @Override
    public void onBackClick() {
        getView().close();
    }
}
