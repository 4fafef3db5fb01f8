/*
 * Declares the events the track list screen reports to its presenter: back and filter button
 * clicks, returned filters, and track item clicks.
 */
package ir.galvalin.routes.mytracks.list.presenter;

import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IMyTracksPresenter extends IBasePresenter {
  void onBackButtonClick();

  void onFiltersButtonClick();

  void onFiltersSet(MyTrackFilters resultFilters);

  void onItemClick(MyTracksTrackItem clickedItem);
}
