/*
 * Model picker screen. It creates a ModelsFilterSearchPresenter with Const.DOUBLE_DEFAULT_COUNT as
 * the page size and reads the chosen models from the static filter in TopicFilterActivity.
 */
package ir.galvalin.feed.topics.filter.search.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ModelsResponse;
import ir.galvalin.app.Const;
import ir.galvalin.feed.topics.filter.search.models.ModelsFilterSearchModel;
import ir.galvalin.feed.topics.filter.search.presenters.IModelsFilterSearchPresenter;
import ir.galvalin.feed.topics.filter.search.presenters.ModelsFilterSearchPresenter;
import ir.galvalin.feed.topics.filter.views.TopicFilterActivity;

import java.util.ArrayList;
import java.util.List;

public class ModelsFilterSearchActivity
        extends BaseFilterSearchActivity<Model, ModelsResponse, IModelsFilterSearchPresenter>
        implements IModelsFilterSearchActivity {

    @BindString(R.string.search_models_hint)
    protected String hint;

    @Override
    public IModelsFilterSearchPresenter createPresenter() {
        return new ModelsFilterSearchPresenter(this, new ModelsFilterSearchModel(), Const.DOUBLE_DEFAULT_COUNT);
    }

    @Override
    public List<String> getSelectedIdsAndNames() {
        // Returns a copy, so later edits to the filter set by the presenter do not change the list
        // a selected adapter already holds.
        return new ArrayList<>(TopicFilterActivity.getStaticFilter().getModelsFilters());
    }

    @Override
    public String getHint() {
        return hint;
    }
}
