/*
 * Combines the base search presenter with adapter event handling and exposes the current search
 * query.
 */
package ir.galvalin.search.top.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;
import ir.galvalin.search.base.views.BaseSearchAdapter;

public interface ITopSearchPresenter extends IBaseSearchPresenter, BaseSearchAdapter.IEventListener {

    String getSearchQuery();
}
