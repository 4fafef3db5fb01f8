/*
 * Declares the screen operations the presenter drives: showing paged items, reloading the current
 * list, opening filters with value bounds, going back and toggling the empty placeholder.
 */
package ir.galvalin.routes.mytracks.list.view;

import androidx.paging.PagedList;

import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;
import ir.galvalin.utils.MinMax;

public interface IMyTracksView extends IBaseMVPView<Void> {
  void setItems(PagedList<MyTracksItem> myTracksItems);

  void invalidateList();

  void navigateToFilters(MinMax<Float> lengthBounds, MinMax<Float> durationBounds);

  void navigateBack();

  void setNoTracks(boolean isNoTracks);
}
