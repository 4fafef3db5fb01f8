/*
 * Creates a new BikeDataSource each time the paging library asks for one, including after a source
 * invalidates itself on error. Every source gets the same model, user URI and error listener, so
 * each new source queries the same user's bikes and reports errors to the same place.
 */
package ir.galvalin.routes.selectbike.model;

import androidx.core.util.Consumer;
import androidx.paging.DataSource;

import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;

public final class BikeDataSourceFactory extends DataSource.Factory<Integer, BikeSelectionItem> {

    private final ISelectBikeModel model;
    private final String userUri;
    private final Consumer<Throwable> errorListener;

    public BikeDataSourceFactory(ISelectBikeModel model, String userUri, Consumer<Throwable> errorListener) {
        this.model = model;
        this.userUri = userUri;
        this.errorListener = errorListener;
    }

    @Override
    public DataSource<Integer, BikeSelectionItem> create() {
        return new BikeDataSource(model, userUri, errorListener);
    }
}
