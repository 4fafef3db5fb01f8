/*
 * Hosts the track list screen: it builds its presenter, shows the presenter's paged lists in a
 * RecyclerView and turns user actions into presenter calls. Filter edits go to a separate activity
 * started for a result. The returned filters reach the presenter, which then calls invalidateList,
 * so the current data source is invalidated and a new paged list arrives through setItems.
 * Separators are drawn only between two consecutive track items.
 */
package ir.galvalin.routes.mytracks.list.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.filters.view.MyTracksFiltersActivity;
import ir.galvalin.routes.mytracks.list.adapter.MyTracksContentAdapter;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.mytracks.list.model.MyTracksModel;
import ir.galvalin.routes.mytracks.list.presenter.IMyTracksPresenter;
import ir.galvalin.routes.mytracks.list.presenter.MyTracksPresenter;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.ui.custom.recyclerview.view.ConditionalItemSeparatorDecoration;
import ir.galvalin.utils.MinMax;
import ir.galvalin.utils.Utils;

import java.util.List;
import java.util.Objects;

public final class MyTracksFragment extends BaseMainFragment<Void, IMyTracksPresenter>
    implements IMyTracksView, IBaseBottomTabItem {
  /**
   * Identifies the filters activity's result in onActivityResult; results with any other request
   * code go to the superclass.
   */
  private static final int FILTERS_REQUEST_CODE = 2125;

  @BindView(R.id.toolbar)
  View toolbarView;

  @BindView(R.id.list)
  RecyclerView list;

  @BindView(R.id.empty_result_placeholder)
  View emptyResultPlaceholder;

  private MyTracksContentAdapter adapter;

  public static MyTracksFragment getInstance() {
    return new MyTracksFragment();
  }

  @Override
  protected View getInsetShiftedView() {
    return toolbarView;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_my_tracks;
  }

  @Override
  public IMyTracksPresenter createPresenter() {
    return new MyTracksPresenter(
        this, new MyTracksModel(ServiceFabric.getUserService()), TrackingStatsRepository.getInstance());
  }

  @Override
  public void setUpView(Bundle savedInstanceState) {
    super.setUpView(savedInstanceState);

    // The adapter forwards track clicks to the presenter, whose onItemClick does nothing with
    // them.
    adapter =
        new MyTracksContentAdapter(
            new MyTracksContentAdapter.IListener() {
              @Override
              public void onTrackItemClick(MyTracksTrackItem clickedItem) {
                getPresenter().onItemClick(clickedItem);
              }
            });
    list.setAdapter(adapter);

    // The same margin value is passed for both margin arguments of the decoration.
    float margin = getResources().getDimension(R.dimen.my_tracks_list_separator_margin);

    list.addItemDecoration(
        new ConditionalItemSeparatorDecoration(
            getResources().getDimension(R.dimen.my_tracks_list_separator_size),
            ContextCompat.getColor(requireContext(), R.color.list_divider),
            margin,
            margin,
            ContextCompat.getColor(requireContext(), R.color.white),
            pair -> {
              // The predicate gets a pair whose second value is the adapter position and decides
              // whether a separator is drawn below that item. With items header, track, track,
              // header, track: position 1 gives true, position 2 gives false because a header
              // follows, positions 0 and 3 give false because they are headers, and position 4
              // gives false as the last item.
              List<MyTracksItem> items = Objects.requireNonNull(adapter.getCurrentList());

              int position = Objects.requireNonNull(pair.second());

              // Last item in list do not have a separator.
              if (position >= items.size() - 1) {
                return false;
              }

              MyTracksItem itemPrevious = items.get(position);
              MyTracksItem itemNext = items.get(position + 1);

              // There is no separator under the header item.
              if (!(itemPrevious instanceof MyTracksTrackItem)) {
                return false;
              }

              // If next item is a header, do not draw a line under this item.
              return itemNext instanceof MyTracksTrackItem;
            }));
  }

  @Override
  public void setItems(PagedList<MyTracksItem> myTracksItems) {
    // Each list emitted after a filter change replaces the previous one here.
    adapter.submitList(myTracksItems);
  }

  @Override
  public void invalidateList() {
    // No list exists until the first paged list arrives, so invalidating before then does nothing.
    PagedList<MyTracksItem> currentList = adapter.getCurrentList();

    if (currentList != null) {
      currentList.getDataSource().invalidate();
    }
  }

  @Override
  public void navigateToFilters(MinMax<Float> lengthBounds, MinMax<Float> durationBounds) {
    // The bounds are null if the user data has not loaded yet; empty MinMax values are sent in
    // their place.
    MyTracksFiltersActivity.startForResult(
        this,
        FILTERS_REQUEST_CODE,
        lengthBounds == null ? MinMax.empty() : lengthBounds,
        durationBounds == null ? MinMax.empty() : durationBounds);
  }

  @Override
  public void navigateBack() {
    requireActivity().onBackPressed();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results and results for other requests go to the superclass, so only an OK filters
    // result reaches the presenter.
    if (requestCode != FILTERS_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }

    // The result must carry filters under FILTER_RESULT; a missing extra throws instead of passing
    // null to the presenter.
    MyTrackFilters resultFilters =
        Objects.requireNonNull(data.getParcelableExtra("FILTER_RESULT"));

    getPresenter().onFiltersSet(resultFilters);
  }

  @Override
  public void setNoTracks(boolean noTracks) {
    // Shown when the presenter finds no header or a zero track count, and hidden otherwise.
    Utils.setViewVisibleOrGone(emptyResultPlaceholder, noTracks);
  }

  @Override
  public void switchMode() {}

  @Override
  public RecyclerView getRecyclerView() {
    return list;
  }

  @Override
  public BaseFragment getFragment() {
    return this;
  }

  @Override
  public BaseMainFragment<?, ?> getVisibleFragment() {
    return this;
  }

  @OnClick(R.id.back_button)
  void onBackButtonClick() {
    getPresenter().onBackButtonClick();
  }

  @OnClick(R.id.filters_button)
  void onFiltersButtonClick() {
    getPresenter().onFiltersButtonClick();
  }
}
