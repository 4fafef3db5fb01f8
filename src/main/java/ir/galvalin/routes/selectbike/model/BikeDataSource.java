/*
 * Serves the positional paged list of bike selection rows. Row 0 holds the NoBikeItem and the rows
 * after it are the user's bikes, fetched page by page. loadInitial and loadRange both go through
 * getItems, which maps list positions to a server offset and limit, blocks on the request,
 * completes each bike from the response's side lists and wraps it as a BikeItem. A failed request
 * logs the error, notifies the listener and invalidates this source.
 */
package ir.galvalin.routes.selectbike.model;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.paging.PositionalDataSource;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.adapter.model.NoBikeItem;
import ir.galvalin.routes.selectbike.mapping.SelectBikeMapping;
import ir.galvalin.utils.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class BikeDataSource extends PositionalDataSource<BikeSelectionItem> {

    private final ISelectBikeModel model;
    private final String userUri;
    private final Consumer<Throwable> errorListener;

    BikeDataSource(ISelectBikeModel model, String userUri, Consumer<Throwable> errorListener) {
        this.model = model;
        this.userUri = userUri;
        this.errorListener = errorListener;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<BikeSelectionItem> callback) {
        // The total row count is the server's bike count plus one for the NoBikeItem row; for
        // example, 7 bikes give 8 rows.
        getItems(params.requestedStartPosition, params.requestedLoadSize, (items, count) ->
                callback.onResult(items, params.requestedStartPosition, count + 1)
        );
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<BikeSelectionItem> callback) {
        // Later ranges report only their items, because the total was fixed at the initial load.
        getItems(params.startPosition, params.loadSize, (items, count) ->
                callback.onResult(items)
        );
    }

    private void getItems(int startPosition, int loadSize, BiConsumer<List<BikeSelectionItem>, Integer> callback) {

        BikesResponse response;

        try {
            // Blocks the calling thread until the request finishes. On any failure postError runs
            // and no callback is invoked.
            // Past position 0 a row's bike is one further on the server, as NoBikeItem takes row 0.
            response = model.getBikes(userUri, (long) Math.max(0, startPosition - 1), getLoadSize(startPosition, loadSize)).blockingGet();
        } catch (Throwable throwable) {
            postError(throwable);
            return;
        }

        // The total handed to the callback comes from the response's count, not from the size of
        // this page.
        sendItems(response, startPosition, t -> callback.accept(t, response.getCount()));
    }

    /**
     * At position 0 the NoBikeItem fills one slot, so one fewer bike is requested. For example,
     * start 0 with size 30 asks for offset 0 and limit 29, which gives 30 rows. Start 30 with size
     * 10 asks for offset 29 and limit 10, the bikes for rows 30 to 39. Math.max keeps the limit
     * from going negative when the size is 0.
     */
    private long getLoadSize(int startPosition, int loadSize) {
        if (startPosition == 0)
            return Math.max(0, loadSize - 1);
        else
            return loadSize;
    }

    private void sendItems(BikesResponse response, int startPosition, Consumer<List<BikeSelectionItem>> callback) {

        List<Bike> bikes = response.getItems();
        // The capacity leaves room for the extra NoBikeItem on the first page.
        List<BikeSelectionItem> items = new ArrayList<>(bikes.size() + 1);

        // Only the page that starts at row 0 gets the NoBikeItem, so it appears exactly once in
        // the list.
        if (startPosition == 0) {
            items.add(new NoBikeItem());
        }

        fillBikes(response, bikes);

        for (Bike bike : bikes) {
            items.add(SelectBikeMapping.toListItem(bike));
        }

        callback.accept(items);
    }

    /**
     * Completes each bike in place from the response's models, media and vendors lists. The models
     * list is passed both to fillGeneralModel and to fillModel.
     */
    private void fillBikes(BikesResponse response, List<Bike> bikes) {

        for (Bike bike : bikes) {
            bike.fillGeneralModel(response.getModels());
            bike.fillMedia(response.getMedia());
            bike.fillModel(response.getModels());
            bike.fillVendor(response.getVendors());
        }
    }

    private void postError(Throwable t) {
        Timber.e(t);
        // errorListener may be null, in which case the error is only logged.
        if (errorListener != null)
            errorListener.accept(t);
        // Invalidating tells the paging library that this source is no longer usable, so a fresh
        // one is created from the factory.
        invalidate();
    }
}
