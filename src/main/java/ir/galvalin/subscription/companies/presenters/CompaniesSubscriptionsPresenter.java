/*
 * Runs the company subscription list by reusing the base subscription presenter and adding only a
 * company prefix to its request parameters. Item clicks go to the view's company screen, and
 * follow and unfollow requests go out through the model's observables.
 */
package ir.galvalin.subscription.companies.presenters;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.presenters.BaseSubscriptionPresenter;
import ir.galvalin.subscription.companies.models.ICompaniesSubscriptionsModel;
import ir.galvalin.subscription.companies.views.ICompaniesSubscriptionsView;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Gets paging and loading from BaseSubscriptionPresenter and acts as the adapter's event listener
 * through ICompaniesSubscriptionsPresenter.
 */
public class CompaniesSubscriptionsPresenter extends BaseSubscriptionPresenter<ICompaniesSubscriptionsView, ICompaniesSubscriptionsModel> implements ICompaniesSubscriptionsPresenter {

    /**
     * pageSize is passed unchanged to the base presenter; the fragment uses 10.
     */
    public CompaniesSubscriptionsPresenter(ICompaniesSubscriptionsView view, ICompaniesSubscriptionsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The base parameters are built first; putting "prefixes" afterwards replaces any value
        // the base map already had under that key.
        HashMap<String, String> params = super.createRequestParams();
        params.put("prefixes", "company");
        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // Only the uri moves on to the view, which decides how to open the company.
        getView().goToCompany(uri);
    }

    @Override
    public void subscribe(String uri) {
        // Subscribing to the model's observable starts the follow request; none of the callbacks
        // act on completion, error or response.
        getModel().subscribe(uri).subscribe(new Subscriber<ResponseBase<SubscriptionsResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBase<SubscriptionsResponse> subscriptionsResponseResponseBase) {

            }
        });
    }

    @Override
    public void unsubscribe(String uri) {
        // Mirrors subscribe, but sends the model's unfollow request for the uri.
        getModel().unsubscribe(uri).subscribe(new Subscriber<ResponseBase<SubscriptionsResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBase<SubscriptionsResponse> subscriptionsResponseResponseBase) {

            }
        });
    }

}
