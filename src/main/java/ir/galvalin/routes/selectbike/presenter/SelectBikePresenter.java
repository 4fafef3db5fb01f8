/*
 * Drives the bike picker. When attached, it streams a paged list of bike rows into the view. It
 * turns clicks on a row, the close button or the add button, and a newly added bike, into view
 * results and navigation. It keeps no state of its own beyond the view and model it was built
 * with. Paging errors are logged and reported through the view's generic error message.
 */
package ir.galvalin.routes.selectbike.presenter;

import androidx.paging.RxPagedListBuilder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.app.Preferences;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.selectbike.adapter.model.BikeItem;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.adapter.model.NoBikeItem;
import ir.galvalin.routes.selectbike.model.BikeDataSourceFactory;
import ir.galvalin.routes.selectbike.model.ISelectBikeModel;
import ir.galvalin.routes.selectbike.view.ISelectBikeView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import timber.log.Timber;

public final class SelectBikePresenter extends BasePresenter<Void, ISelectBikeView, ISelectBikeModel>
        implements ISelectBikePresenter {
    /**
     * Number of rows the paged list asks the data source for per page.
     */
    private static final int PAGE_SIZE = 20;

    public SelectBikePresenter(ISelectBikeView view, ISelectBikeModel model) {
        super(view, model);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // The data source is built from the model and the stored user URI, with onError as its
        // failure callback. LATEST keeps only the newest list if the consumer falls behind. Lists
        // are delivered on the main thread because setItems touches views, and the subscription is
        // handed to untilDispose.
        untilDispose(new RxPagedListBuilder<>(
                new BikeDataSourceFactory(getModel(), Preferences.loadUserUri(), this::onError),
                PAGE_SIZE
        ).buildFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::setItems, this::onError));
    }

    private void onError(Throwable error) {
        Timber.e(error);

        getView().showUnknownErrorMessage();
    }

    @Override
    public void onCloseClick() {
        getView().navigateBack();
    }

    @Override
    public void onAddClick() {
        getView().navigateToAddBike();
    }

    @Override
    public void onItemClicked(BikeSelectionItem item) {
        Optional<Bike> bike;

        // An empty Optional marks the explicit no-bike row and a BikeItem yields its bike. Any
        // other item type sends null, which the activity turns into a null extra.
        if (item instanceof NoBikeItem) {
            bike = Optional.empty();
        } else if (item instanceof BikeItem) {
            bike = Optional.of(((BikeItem) item).bike());
        } else {
            bike = null;
            Timber.e("unknown item type");
        }

        getView().setResult(bike);
    }

    @Override
    public void onBikeAdded(Bike bike) {
        // The result is set before leaving, so the caller receives the newly added bike.
        getView().setResult(Optional.of(bike));
        getView().navigateBack();
    }

    @Override
    public void setPreSelectedBikeId(long bikeId) {
        getView().setSelectedBikeId(bikeId);
    }
}
