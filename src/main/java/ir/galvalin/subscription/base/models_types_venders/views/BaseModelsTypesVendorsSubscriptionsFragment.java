/*
 * Opens the subscribe activity for a tapped row and sends the activity result to the presenter
 * first. Only results the presenter does not handle reach the base fragment.
 */
package ir.galvalin.subscription.base.models_types_venders.views;

import android.content.Intent;

import ir.galvalin.bike.subscribe.views.ISubscribeView;
import ir.galvalin.bike.subscribe.views.SubscribeActivity;
import ir.galvalin.subscription.base.models_types_venders.presenters.IBaseModelsTypesVendorsSubscriptionsPresenter;
import ir.galvalin.subscription.base.views.BaseSubscriptionFragment;

public abstract class BaseModelsTypesVendorsSubscriptionsFragment<AdapterClass extends BaseModelsTypesVendorsSubscriptionsAdapter, PresenterClass extends IBaseModelsTypesVendorsSubscriptionsPresenter> extends
        BaseSubscriptionFragment<AdapterClass, PresenterClass> implements IBaseModelsTypesVendorsSubscriptionsView {
    @Override
    public void goToSubscription(String uri, int position) {
        Intent subscriptionIntent = new Intent(getActivity(), SubscribeActivity.class);
        // The presenter later reads the row index from the result data under "POSITION" to decide
        // which row to update.
        subscriptionIntent.putExtra("SUBSCRIBE_OBJECT_URI", uri);
        subscriptionIntent.putExtra("POSITION", position);
        // The activity is started from the fragment, so the result arrives in this fragment's
        // onActivityResult below.
        startActivityForResult(subscriptionIntent, ISubscribeView.SUBSCRIBE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets first claim. super runs only when the presenter returns false.
        boolean hasProcessed = getPresenter().onSubscribeResult(requestCode, resultCode, data);
        if (!hasProcessed)
            super.onActivityResult(requestCode, resultCode, data);
    }
}
