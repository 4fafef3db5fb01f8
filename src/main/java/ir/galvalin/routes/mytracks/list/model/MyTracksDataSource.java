/*
 * Pages the user's tracks for a list that mixes in extra rows: a global header at the very top and
 * a date header before each month's tracks. Every page is fetched synchronously from the
 * repository, mapped to track rows, and then given its headers. headerCount records how many extra
 * rows earlier pages inserted, so later list positions map back to repository offsets. The mapping
 * only holds when pages load in increasing order from position 0.
 */
package ir.galvalin.routes.mytracks.list.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.paging.PositionalDataSource;

import ir.galvalin.module.pair.Pair;
import ir.galvalin.routes.mytracks.filters.model.MyTrackFilters;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksDateHeaderItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksItem;
import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksTrackItem;
import ir.galvalin.routes.mytracks.list.mapping.MyTracksMapping;
import ir.galvalin.tracking.entity.TrackPart;
import ir.galvalin.tracking.repository.TrackingStatsRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public final class MyTracksDataSource extends PositionalDataSource<MyTracksItem> {

    private final TrackingStatsRepository trackingStatsRepository;

    @Nullable
    private final Consumer<Throwable> errorListener;

    @Nullable
    private final MyTracksHeaderItem headerItem;

    private final MyTrackFilters filters;

    private final String userUri;

    /**
     * Only sendItems changes this count. A fresh source, such as one from the factory after a
     * filter change, restarts at zero.
     */
    private int headerCount = 0;

    public MyTracksDataSource(
        TrackingStatsRepository trackingStatsRepository,
        String userUri,
        @Nullable MyTracksHeaderItem headerItem,
        MyTrackFilters filters,
        @Nullable Consumer<Throwable> errorListener) {

        this.trackingStatsRepository = trackingStatsRepository;
        this.userUri = userUri;
        this.headerItem = headerItem;
        this.filters = filters;
        this.errorListener = errorListener;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<MyTracksItem> callback) {

        // The initial load is reported without a total count, so the list grows only as pages
        // arrive.
        getItems(params.requestedStartPosition, params.requestedLoadSize, items -> callback.onResult(items, params.requestedStartPosition));
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<MyTracksItem> callback) {

        getItems(params.startPosition, params.loadSize, callback::onResult);
    }

    /**
     * Blocks the paging thread until the repository answers, then uses the first element of the
     * result pair as the track list. If the query fails, or that first element is null, the error
     * goes to postError and the consumer is never called for this page.
     */
    private void getItems(int startPosition, int loadSize, Consumer<List<MyTracksItem>> consumer) {

        List<TrackPart> data;
        try {
            data = trackingStatsRepository.getTracksForUser(
                    userUri,
                    filters.routedOnly(),
                    filters.status(),
                    filters.length(),
                    filters.duration(),
                    getStartPosition(startPosition),
                    getLoadSize(startPosition, loadSize))
                .map(pair -> Objects.requireNonNull(pair.first())).blockingGet();
        } catch (Throwable e) {
            postError(e);
            return;
        }
        sendItems(Objects.requireNonNull(data), startPosition, consumer);
    }

    // Shifts the list position by the header items already inserted into earlier pages.
    private long getStartPosition(int startPosition) {

        return startPosition - headerCount;
    }

    private void sendItems(List<TrackPart> tracks, int startPosition, Consumer<List<MyTracksItem>> consumer) {

        List<MyTracksItem> items = new ArrayList<>();
        CollectionUtils.collect(tracks, MyTracksMapping::trackItemFromPart, items);

        // Worked example: an initial load of size 20 at position 0 asks for 19 tracks. Say they
        // span two months: adding 2 date headers and the global header gives 22 rows, and
        // headerCount becomes 3. The next range then starts at position 22, which getStartPosition
        // maps to repository offset 19.
        addExtraItems(startPosition, items);

        consumer.accept(items);
    }

    private void addExtraItems(int startPosition, List<MyTracksItem> items) {

        // Date headers must go in first, because fillDateHeaders casts every item to a track row,
        // and the global header is not one.
        int dateHeaderCount = fillDateHeaders(items);
        int addedItemCount = dateHeaderCount + (fillGlobalHeader(startPosition, items) ? 1 : 0);
        headerCount += addedItemCount;
    }

    private boolean fillGlobalHeader(int startPosition, List<MyTracksItem> items) {

        // Only the page starting at position 0 gets the global header, and only when the user has
        // one.
        if (startPosition == 0 && headerItem != null) {
            items.add(0, headerItem);
            return true;
        }
        return false;
    }

    // Inserts a header before each month's tracks, carrying that month's summed distance.
    private int fillDateHeaders(List<MyTracksItem> items) {

        // This local count shadows the field. It counts only the headers added to this page.
        int headerCount = 0;

        float sumDistance = 0;

        Pair<Integer, Integer> prevDate = null;

        int lastHeaderPosition = 0;

        long lastTimestamp = -1;

        Calendar calendar = Calendar.getInstance();
        // Months come from the device's default calendar and time zone. Items are assumed to be
        // grouped by month, so a month that reappears later gets a second header.
        for (int i = 0; i < items.size(); i++) {
            MyTracksTrackItem item = (MyTracksTrackItem) items.get(i);
            calendar.setTimeInMillis(item.timestamp());
            Pair<Integer, Integer> date = Pair.create(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            // Example with timestamps March, March, February: at i=2 the month changes, so a March
            // header is inserted at index 0. The February item moves to index 3, i becomes 3, and
            // the next header slot is 3. After the loop a February header is inserted there,
            // giving [H, M, M, H, F].
            if (prevDate != null && !date.equals(prevDate)) {
                items.add(lastHeaderPosition, MyTracksDateHeaderItem.builder()
                    .setDistance(sumDistance)
                    .setTimestamp(lastTimestamp)
                    .build()
                );
                // The insertion shifted the current item one place right, so i follows it.
                i++;
                headerCount++;
                lastHeaderPosition = i;
                sumDistance = 0;
            }
            // The current item is held in a local, so its distance counts toward the new month
            // even after the shift.
            sumDistance += item.distance();
            lastTimestamp = item.timestamp();
            prevDate = date;
        }
        // Closes the last month group. An empty page gets no date header.
        if (prevDate != null) {
            items.add(lastHeaderPosition, MyTracksDateHeaderItem.builder()
                .setDistance(sumDistance)
                .setTimestamp(lastTimestamp)
                .build()
            );
            headerCount++;
        }

        return headerCount;
    }

    private void postError(Throwable e) {

        Timber.e(e);
        // The source does not invalidate itself: a new source failing the same way would reload
        // endlessly. Without a listener the error is only logged.
        if (errorListener != null) {
            errorListener.accept(e);
        }
    }

    // The first page leaves one slot for the global header.
    private long getLoadSize(int startPosition, int loadSize) {

        return startPosition == 0 ? loadSize - 1 : loadSize;
    }
}
