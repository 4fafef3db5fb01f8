/*
 * Handles the subscribe round trip for list rows. A row tap asks the view to open the subscribe
 * screen, passing the row's uri and position. The result that comes back is then written into the
 * adapter row at that position.
 */
package ir.galvalin.subscription.base.models_types_venders.presenters;

import android.content.Intent;

import ir.galvalin.bike.subscribe.views.ISubscribeView;
import ir.galvalin.subscription.base.models.IBaseSubscriptionModel;
import ir.galvalin.subscription.base.models_types_venders.views.IBaseModelsTypesVendorsSubscriptionsView;
import ir.galvalin.subscription.base.presenters.BaseSubscriptionPresenter;

public abstract class BaseModelsTypesVendorsSubscriptionsPresenter<ViewClass extends IBaseModelsTypesVendorsSubscriptionsView, ModelClass extends IBaseSubscriptionModel> extends
        BaseSubscriptionPresenter<ViewClass, ModelClass> implements IBaseModelsTypesVendorsSubscriptionsPresenter {
    public BaseModelsTypesVendorsSubscriptionsPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void changeSubscription(String uri, int position) {
        // This only forwards to the view. The position travels with the request so that the result
        // can later find the same row.
        getView().goToSubscription(uri, position);
    }

    @Override
    public boolean onSubscribeResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. Any other request or result returns false, and the fragment then
        // passes it on to its default handling.
        if (requestCode == ISubscribeView.SUBSCRIBE_REQUEST_CODE && resultCode == ISubscribeView.SUBSCRIBE_CHANGED_RESULT_CODE) {
            boolean isSubscribed = data.getBooleanExtra("IS_SUBSCRIBED", false);
            // The adapter compares this flag exactly against "y" when binding. A result without
            // the extra counts as not subscribed ("n"), and a missing POSITION falls back to row
            // 0.
            String isFollowValue = isSubscribed ? "y" : "n";
            int position = data.getIntExtra("POSITION", 0);

            getView().getAdapter().changeSubscriptionState(isFollowValue, position);

            return true;
        }
        return false;
    }
}
