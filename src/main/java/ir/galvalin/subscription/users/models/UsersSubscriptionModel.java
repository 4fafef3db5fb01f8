/*
 * Loads the user subscriptions and fills each with the followed user's details in one Rx chain.
 * The subscriptions request runs first, and its ids feed a user info request that also carries an
 * extends entry for users.pic_id. The flatMap result selector then merges both replies back into
 * the subscriptions response. Media are attached to users first, then users to each Follow. Both
 * requests deliver on the Android main thread.
 */
package ir.galvalin.subscription.users.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.subscription.base.club_company_user.models.BaseClubCompanyUserModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class UsersSubscriptionModel extends BaseClubCompanyUserModel implements IUsersSubscriptionModel {

    @Override
    protected Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(
            HashMap<String, String> params) {
        return ServiceFabric.getSubscriptionsService().getSubscriptions(params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<SubscriptionsResponse>, Observable<ResponseBase<UsersResponse>>>() {

                    @Override
                    public Observable<ResponseBase<UsersResponse>> call(ResponseBase<SubscriptionsResponse> subscriptionsResponse) {

                        HashMap<String, String> params = new HashMap<String, String>();
                        // The user ids come from the subscriptions reply, so this second request
                        // only starts once that reply has arrived.
                        params.put("user_ids", StringUtils.joinStringsByComma(subscriptionsResponse.getData().getIds()));
                        params.put("extends", "users.pic_id");

                        return ServiceFabric.getUserServiceOld().getUsersInfo(params)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<SubscriptionsResponse>,
                        ResponseBase<UsersResponse>,
                        ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public ResponseBase<SubscriptionsResponse> call(ResponseBase<SubscriptionsResponse> subscriptionsResponseBase,
                                                        ResponseBase<UsersResponse> usersResponseBase) {

                        // Copying into fresh lists turns a missing data or items section into an
                        // empty list, so the fill loops below run zero times instead of failing.
                        ArrayList<Follow> subscriptions = new ArrayList<>();
                        if (subscriptionsResponseBase.getData() != null && subscriptionsResponseBase.getData().getItems() != null) {
                            subscriptions.addAll(subscriptionsResponseBase.getData().getItems());
                        }

                        //Get users and media
                        ArrayList<User> users = new ArrayList<>();
                        ArrayList<Media> media = new ArrayList<>();
                        if (usersResponseBase.getData() != null) {

                            if (usersResponseBase.getData().getItems() != null) {
                                users.addAll(usersResponseBase.getData().getItems());
                            }

                            if (usersResponseBase.getData().getMedia() != null) {
                                media.addAll(usersResponseBase.getData().getMedia());
                            }
                        }
                        //Fill users with media
                        for (int i = 0; i < users.size(); i++) {
                            users.get(i).fillMedia(media);
                        }

                        //Fill subscriptions with users
                        for (int i = 0; i < subscriptions.size(); i++) {

                            subscriptions.get(i).fillUser(users);
                        }

                        // The copied list is written back, and subscribers receive the original
                        // response object.
                        subscriptionsResponseBase.getData().setItems(subscriptions);

                        return subscriptionsResponseBase;
                    }
                });
    }
}
