/*
 * Contract for search-screen presenters, joining list paging, search text and item clicks, plus
 * the result code and intent keys used when a selection closes the screen.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import ir.galvalin.garage.edit.parameters.views.BaseSearchAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.ISearcher;

public interface IBaseSearchPresenter<ItemClass> extends IBaseListPresenter, ISearcher, BaseSearchAdapter.IEventListener<ItemClass> {
    int SELECTED_RESULT_CODE = 10;
    String SELECTED_NAME = "SELECTED_NAME";
    String SELECTED_URI = "SELECTED_URI";


    void onBackClick();

}
