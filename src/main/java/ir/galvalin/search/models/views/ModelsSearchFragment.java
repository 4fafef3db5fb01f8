/*
 * Model search screen that creates a ModelsSearchPresenter over itself and a new
 * ModelsSearchModel, with Const.DEFAULT_COUNT as the page size. It then builds its adapter with
 * that presenter as the event listener.
 */
package ir.galvalin.search.models.views;

import ir.galvalin.app.Const;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.search.models.models.ModelsSearchModel;
import ir.galvalin.search.models.presenters.IModelsSearchPresenter;
import ir.galvalin.search.models.presenters.ModelsSearchPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public final class ModelsSearchFragment extends BaseSearchFragment<ModelsSearchAdapter, IModelsSearchPresenter> implements IModelsSearchView
{
    @Override
    public IModelsSearchPresenter createPresenter()
    {
        return new ModelsSearchPresenter(this, new ModelsSearchModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void createAdapter( List<IBaseAdapterItem> items, int totalItemCount )
    {
        // Passing the presenter as the listener routes adapter row events to it.
        adapter = new ModelsSearchAdapter(items, totalItemCount, getPresenter());
    }
}
