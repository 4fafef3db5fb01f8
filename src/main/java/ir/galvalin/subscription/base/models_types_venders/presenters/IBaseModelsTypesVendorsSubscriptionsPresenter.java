/*
 * Combines the base subscription presenter with the adapter's click listener, so one presenter
 * object receives both row taps and the subscribe screen's result.
 */
package ir.galvalin.subscription.base.models_types_venders.presenters;

import android.content.Intent;

import ir.galvalin.subscription.base.models_types_venders.views.BaseModelsTypesVendorsSubscriptionsAdapter;
import ir.galvalin.subscription.base.presenters.IBaseSubscriptionPresenter;

public interface IBaseModelsTypesVendorsSubscriptionsPresenter extends IBaseSubscriptionPresenter, BaseModelsTypesVendorsSubscriptionsAdapter.IEventListener {
    boolean onSubscribeResult(int requestCode, int resultCode, Intent data);
}
