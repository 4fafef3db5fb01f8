/*
 * Adds subscribing and unsubscribing by item uri to the subscription list model, each returning an
 * observable of the subscriptions response from the server.
 */
package ir.galvalin.subscription.base.club_company_user.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.models.IBaseSubscriptionModel;

import rx.Observable;

public interface IBaseClubCompanyUserModel extends IBaseSubscriptionModel
{
	Observable<ResponseBase<SubscriptionsResponse>> subscribe(String uri);

	Observable<ResponseBase<SubscriptionsResponse>> unsubscribe(String uri);
}
