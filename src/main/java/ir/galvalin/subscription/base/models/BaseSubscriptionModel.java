/*
 * Loads a subscription list and the signed-in user's record with avatar at the same time, merging
 * them so the returned response carries the current user. Subclasses supply the list request
 * through getSubscriptionsObservable, and getData combines it with the user request.
 */
package ir.galvalin.subscription.base.models;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public abstract class BaseSubscriptionModel implements IBaseSubscriptionModel
{
	protected abstract Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(HashMap<String, String> parameters);

	@Override
	public Observable<ResponseBase<SubscriptionsResponse>> getData(HashMap<String, String> parameters)
	{
		// The user id is taken from the uri saved in preferences.
		Observable<ResponseBase<UsersResponse>> usersResponseObservable = ModelUtils.getUserWithAvatar(StringUtils.getIdFromUri(Preferences.loadUserUri())).observeOn(AndroidSchedulers.mainThread());

		Observable<ResponseBase<SubscriptionsResponse>> subscriptionItemsObservable = getSubscriptionsObservable(parameters);

		// zip emits once both sources have emitted, pairing their first results; an error from
		// either source fails the combined observable.
		return Observable.zip(subscriptionItemsObservable, usersResponseObservable, new Func2<ResponseBase<SubscriptionsResponse>, ResponseBase<UsersResponse>, ResponseBase<SubscriptionsResponse>>()
		{
			@Override
			public ResponseBase<SubscriptionsResponse> call(ResponseBase<SubscriptionsResponse> subscriptionResponse,
			                                                ResponseBase<UsersResponse> usersResponse)
			{
				// The user is attached only when both payloads exist and the users list is
				// non-empty; otherwise the subscriptions response passes through unchanged.
				if(subscriptionResponse.getData() != null && usersResponse.getData() != null
						   && usersResponse.getData().getItems() != null && !usersResponse.getData().getItems().isEmpty())
				{
					// Only the first returned user is used.
					User user = usersResponse.getData().getItems().get(0);
					subscriptionResponse.getData().setCurrentUser(user);
				}

				return subscriptionResponse;
			}
		});
	}
}
