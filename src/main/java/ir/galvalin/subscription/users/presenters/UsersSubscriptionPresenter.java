/*
 * Presenter for the user subscriptions list. It narrows requests to users, routes clicks to the
 * user screen, and starts subscribe and unsubscribe requests through the model.
 */
package ir.galvalin.subscription.users.presenters;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.presenters.BaseSubscriptionPresenter;
import ir.galvalin.subscription.users.models.IUsersSubscriptionModel;
import ir.galvalin.subscription.users.views.IUsersSubscriptionView;

import java.util.HashMap;

import rx.Subscriber;

public class UsersSubscriptionPresenter extends BaseSubscriptionPresenter<IUsersSubscriptionView, IUsersSubscriptionModel> implements IUsersSubscriptionPresenter {


    public UsersSubscriptionPresenter(IUsersSubscriptionView view, IUsersSubscriptionModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Adds prefixes=user to the base parameters, replacing any prefixes value already set.
        HashMap<String, String> params = super.createRequestParams();

        params.put("prefixes", "user");

        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // Navigation takes the clicked user's uri unchanged.
        getView().goToUser(uri);
    }

    @Override
    public void subscribe(String uri) {
        // Subscribing starts consuming the model's observable. The subscriber's callbacks do
        // nothing with the reply, an error or completion, so the view is not updated here.
        getModel().subscribe(uri).subscribe(new Subscriber<ResponseBase<SubscriptionsResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBase<SubscriptionsResponse> subscriptionsResponseBase) {

            }
        });
    }

    @Override
    public void unsubscribe(String uri) {
        // Same pattern as subscribe: the unsubscribe request is consumed with empty callbacks, so
        // neither its result nor an error reaches the view here.
        getModel().unsubscribe(uri).subscribe(new Subscriber<ResponseBase<SubscriptionsResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBase<SubscriptionsResponse> subscriptionsResponseBase) {

            }
        });
    }
}
