/*
 * View contract that the filter search presenter drives. It supplies the chosen values and lets
 * the presenter refresh them, clear the results, switch between the chosen-items and results
 * layouts, and close the screen.
 */
package ir.galvalin.feed.topics.filter.search.views;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface IBaseFilterSearchActivity<ItemClass, DataClass extends BaseListResponse<ItemClass>> extends IBaseListView<ItemClass, DataClass> {

    int SEARCH_DELAY = 700;

    List<String> getSelectedIdsAndNames();

    void updateSelectedList();

    void clearSearchList();

    void switchToFullSearchMode();

    void switchToEmptySearchMode();

    void close();
}
