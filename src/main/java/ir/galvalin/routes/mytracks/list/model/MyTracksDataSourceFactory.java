/*
 * Builds a new paging source each time the list asks for one, passing on the shared repository,
 * user, header row, error listener and the current filters.
 */
package ir.galvalin.routes.mytracks.list.model;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.paging.DataSource;

import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.tracking.repository.TrackingStatsRepository;

public final class MyTracksDataSourceFactory extends DataSource.Factory<Integer, MyTracksItem> {

    private final TrackingStatsRepository trackingStatsRepository;

    private final String userUri;

    @Nullable
    private final Consumer<Throwable> errorListener;

    @Nullable
    private final MyTracksHeaderItem headerItem;

    /**
     * Filters start empty. A change is seen only by sources created after it, so the list's
     * current source has to be invalidated for new filters to apply.
     */
    private MyTrackFilters filters = MyTrackFilters.empty();

    public MyTracksDataSourceFactory(
        TrackingStatsRepository trackingStatsRepository,
        String userUri,
        @Nullable MyTracksHeaderItem headerItem,
        @Nullable Consumer<Throwable> errorListener) {

        this.trackingStatsRepository = trackingStatsRepository;
        this.userUri = userUri;
        this.headerItem = headerItem;
        this.errorListener = errorListener;
    }

    /**
     * Each source starts with its own header count of zero, so recreating it after a filter change
     * restarts the position mapping from the top.
     */
    @Override
    public DataSource<Integer, MyTracksItem> create() {

        return new MyTracksDataSource(trackingStatsRepository, userUri, headerItem, filters, errorListener);
    }

    public void setFilters(MyTrackFilters filters) {

        this.filters = filters;
    }
}
