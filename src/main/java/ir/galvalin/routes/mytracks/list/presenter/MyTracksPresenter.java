/*
 * Loads the user's track data when the screen attaches and keeps the length and duration bounds
 * for the filter screen. It then gives the view a stream of paged lists built from a data source
 * factory. The factory is kept so that later filter results can be applied to it. After that, the
 * view invalidates its current data source, and the paged list builder asks the factory for a new
 * source and emits a new list to setItems. Failures from loading and from the data source are
 * logged and shown through onError.
 */
package ir.galvalin.routes.mytracks.list.presenter;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.mytracks.list.model.IMyTracksModel;
import ir.galvalin.routes.mytracks.list.model.MyTracksDataSourceFactory;
import ir.galvalin.routes.mytracks.list.view.IMyTracksView;
import ir.galvalin.tracking.repository.TrackingStatsRepository;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.MinMax;

import timber.log.Timber;

public final class MyTracksPresenter
    extends BasePresenter<Void, IMyTracksView, IMyTracksModel> implements IMyTracksPresenter {
  /**
   * Items per page; placeholders are disabled, so the list holds only loaded items.
   */
  private static final int PAGE_SIZE = 15;

  private final TrackingStatsRepository trackingStatsRepository;

  /**
   * Both bounds stay null until the user data arrives; the fragment replaces null with an empty
   * MinMax.
   */
  private MinMax<Float> lengthBounds;
  private MinMax<Float> durationBounds;
  /**
   * Assigned inside flatMapPublisher, so it is null until the user data has loaded.
   */
  private MyTracksDataSourceFactory myTracksDataSourceFactory;

  public MyTracksPresenter(
      IMyTracksView view, IMyTracksModel model, TrackingStatsRepository trackingStatsRepository) {
    super(view, model);
    this.trackingStatsRepository = trackingStatsRepository;
  }

  @Override
  public void onAttach() {
    super.onAttach();

    // With LATEST backpressure, only the newest paged list is kept if the view falls behind.
    untilDispose(
        getModel()
            .getUserData()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(
                data -> {
                  lengthBounds = data.lengthBounds();
                  durationBounds = data.durationBounds();
                  // For example, a missing header or a header with a track count of 0 shows the
                  // empty placeholder.
                  getView().setNoTracks((data.headerItem() == null) || (data.headerItem().trackCount() == 0));
                })
            .flatMapPublisher(
                data ->
                    new RxPagedListBuilder<>(
                            myTracksDataSourceFactory =
                                new MyTracksDataSourceFactory(
                                    trackingStatsRepository,
                                    data.userUri(),
                                    data.headerItem(),
                                    this::onError),
                            new PagedList.Config.Builder()
                                .setEnablePlaceholders(false)
                                .setPageSize(PAGE_SIZE)
                                .build())
                        .buildFlowable(BackpressureStrategy.LATEST))
            .subscribe(getView()::setItems, this::onError));
  }

  /**
   * Receives failures from loading user data and from the data source, and shows the error. The
   * list is not invalidated here: a fresh data source would fail again and show the error again.
   */
  private void onError(Throwable throwable) {
    Timber.e(throwable);
    getView().showUnknownErrorMessage();
  }

  @Override
  public void onBackButtonClick() {
    getView().navigateBack();
  }

  @Override
  public void onFiltersButtonClick() {
    getView().navigateToFilters(lengthBounds, durationBounds);
  }

  @Override
  public void onFiltersSet(MyTrackFilters resultFilters) {
    // Filters chosen before the data has loaded are dropped, since no factory exists yet to
    // receive them.
    if (myTracksDataSourceFactory == null) {
      return;
    }
    myTracksDataSourceFactory.setFilters(resultFilters);
    getView().invalidateList();
  }

  @Override
  public void onItemClick(MyTracksTrackItem clickedItem) {
    // Track item clicks are not handled.
  }
}
