/*
 * Joins list paging, search input and the adapter's item clicks into one presenter contract, plus
 * a back action.
 */
package ir.galvalin.models.presenters;

import ir.galvalin.models.views.ModelsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface IModelsPresenter extends IBaseListPresenter, ISearcher, ModelsAdapter.IEventListener {

    void onBackClick();
}
