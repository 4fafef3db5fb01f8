/*
 * Model search presenter that also receives row events from the search adapter.
 */
package ir.galvalin.search.models.presenters;

import ir.galvalin.search.base.presenters.IBaseSearchPresenter;
import ir.galvalin.search.base.views.BaseSearchAdapter;

public interface IModelsSearchPresenter extends IBaseSearchPresenter, BaseSearchAdapter.IEventListener
{

}
