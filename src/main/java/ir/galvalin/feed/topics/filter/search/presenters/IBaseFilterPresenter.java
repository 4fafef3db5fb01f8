/*
 * Declares what a filter picker's presenter must do: close the screen and add or remove a chosen
 * item, either as an item object or as its stored string.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IBaseFilterPresenter<ItemClass, DataClass extends BaseListResponse<ItemClass>> extends IBaseListPresenter {

    void onBackClick();

    void saveFilterItem(ItemClass item);

    void removeFilerItem(ItemClass item);

    /**
     * Takes the value exactly as it is kept in the filter, which is the form the chosen-items list
     * hands back.
     */
    void removeFilerItem(String item);
}
