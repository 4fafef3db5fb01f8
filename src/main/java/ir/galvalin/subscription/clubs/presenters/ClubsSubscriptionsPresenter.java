/*
 * Presenter for the clubs subscription list. It reuses the base presenter's paging with the given
 * page size and tags every request with a "prefixes" value of "club". Subscribe and unsubscribe
 * calls go to the model, and item clicks are turned into navigation to that club on the view.
 */
package ir.galvalin.subscription.clubs.presenters;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.presenters.BaseSubscriptionPresenter;
import ir.galvalin.subscription.clubs.models.IClubsSubscriptionsModel;
import ir.galvalin.subscription.clubs.views.IClubsSubscriptionsView;

import java.util.HashMap;

import rx.Subscriber;

public class ClubsSubscriptionsPresenter extends BaseSubscriptionPresenter<IClubsSubscriptionsView, IClubsSubscriptionsModel> implements IClubsSubscriptionsPresenter {

    public ClubsSubscriptionsPresenter(IClubsSubscriptionsView view, IClubsSubscriptionsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Starts from the base parameters. HashMap.put replaces any "prefixes" entry the base may
        // have set, so this list always asks for club subscriptions.
        HashMap<String, String> params = super.createRequestParams();
        params.put("prefixes", "club");
        return params;
    }

    @Override
    public void subscribe(String id) {
        // Subscribing starts the model's request for this id. None of the callbacks below act on
        // the response, the error or completion.
        getModel().subscribe(id)
                .subscribe(new Subscriber<ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBase<SubscriptionsResponse> subscriptionsResponse) {
                    }
                });
    }

    @Override
    public void unsubscribe(String id) {
        // Like subscribe, this only starts the model's request; its callbacks take no action.
        getModel().unsubscribe(id)
                .subscribe(new Subscriber<ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBase<SubscriptionsResponse> subscriptionsResponse) {
                    }
                });
    }

    @Override
    public void onItemClick(String id) {
        // Reached through the adapter's event listener, since the fragment passes this presenter
        // to the adapter as its listener.
        getView().goToClub(id);
    }
}
