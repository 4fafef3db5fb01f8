/*
 * Drives the garage list screen. On attach it subscribes to bus events for removed bikes and for
 * added or changed bikes, and passes them to the view on the main thread. List requests carry the
 * garage owner's uri. Bike taps and the add button lead to navigation, and a successful add result
 * opens the new bike.
 */
package ir.galvalin.garage.presenters;

import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.garage.models.IGarageModel;
import ir.galvalin.garage.views.IGarageView;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class GaragePresenter extends BaseListPresenter<Bike, BikesResponse, IGarageView, IGarageModel> implements IGaragePresenter {

    public GaragePresenter(IGarageView view, IGarageModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Handed to untilDispose so that the subscription ends with the presenter rather than
        // outliving it.
        untilDispose(
                RxBuses.bikeRemovedFromGarageBus
                        .observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getView()::onBikeRemovedEvent)
        );

        untilDispose(
                RxBuses.bikeAddedOrModifiedBus
                        .observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(v -> getView().upsertBike(v.bike()))
        );
    }

    public boolean isMyGarage() {
        // True only when the view's owner uri equals the user uri stored in Preferences.
        return getView().getUriOwner().equals(Preferences.loadUserUri());
    }

    public void onAddBikeClick() {
        getView().goToAddBike();
    }

    @Override
    protected HashMap<String, String> createRequestParams() {

        HashMap<String, String> params = super.createRequestParams();
        // Adds the owner's uri under the uris key on top of the base list parameters.
        params.put("uris", getView().getUriOwner());
        return params;
    }

    @Override
    public void onBikeClick(Bike bike) {
        getView().goToBike(bike.getUri(), "");
    }

    @Override
    public boolean onAddBikeResult(int requestCode, int resultCode, Intent data) {

        // Returns true for any result of the add request, even a cancel, so the caller treats it
        // as handled; only BIKE_CHANGED_OR_ADDED_RESULT opens the bike, using the BIKE_URI extra.
        if (requestCode == IEditGarageView.BIKE_ADD_REQUEST_CODE) {
            if (resultCode == IEditGarageView.BIKE_CHANGED_OR_ADDED_RESULT) {
                String uri = data.getStringExtra(IEditGarageView.BIKE_URI);
                getView().goToBike(uri,"");
            }
            return true;
        }
        return false;
    }
}
