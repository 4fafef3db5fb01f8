/*
 * Presenter for the searchable model picker. It keeps the user's choices in the models list of the
 * static filter held by TopicFilterActivity, storing each model as its getIdAndName string.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.feed.topics.filter.search.models.IModelsFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.views.IModelsFilterSearchActivity;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

public class ModelsFilterSearchPresenter
        extends BaseFilterSearchPresenter<Model, ModelsResponse,IModelsFilterSearchActivity,IModelsFilterSearchModel>
        implements IModelsFilterSearchPresenter {

    public ModelsFilterSearchPresenter(IModelsFilterSearchActivity view, IModelsFilterSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void removeFilerItem(String item) {
        // Removes the stored string as given, so an entry can be dropped from the chosen list
        // without a Model object.
        TopicFilterActivity.getStaticFilter().getModelsFilters().remove(item);
    }

    @Override
    public void removeFilerItem(Model item) {
        // Uses the same getIdAndName key as saveFilterItem, so removing a model finds the entry it
        // was saved under.
        TopicFilterActivity.getStaticFilter().getModelsFilters().remove(item.getIdAndName());
    }

    @Override
    public void saveFilterItem(Model item) {
        // Each tick adds the model's id-and-name string to the shared models list that the screen
        // later reads back.
        TopicFilterActivity.getStaticFilter().getModelsFilters().add(item.getIdAndName());
    }
}
