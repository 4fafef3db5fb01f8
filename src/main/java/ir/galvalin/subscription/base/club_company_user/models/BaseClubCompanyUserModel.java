/*
 * Sends subscribe and unsubscribe requests for an item identified by its uri, adding the uri to
 * the shared base request parameters and delivering results on the Android main thread.
 */
package ir.galvalin.subscription.base.club_company_user.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.models.BaseSubscriptionModel;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseClubCompanyUserModel extends BaseSubscriptionModel implements IBaseClubCompanyUserModel
{
	@Override
	public Observable<ResponseBase<SubscriptionsResponse>> subscribe(String uri)
	{
		HashMap<String, String> parameters = APIUtils.createBaseParameters();

		// The uri key names the item to subscribe to, alongside the base parameters.
		parameters.put("uri", uri);

		// observeOn moves delivery to the main thread so subscribers can touch views directly.
		return ServiceFabric.getSubscriptionsService().subscribe(parameters).observeOn(AndroidSchedulers.mainThread());
	}

	@Override
	public Observable<ResponseBase<SubscriptionsResponse>> unsubscribe(String uri)
	{
		HashMap<String, String> parameters = APIUtils.createBaseParameters();

		parameters.put("uri", uri);

		return ServiceFabric.getSubscriptionsService().unsubscribe(parameters).observeOn(AndroidSchedulers.mainThread());
	}
}
