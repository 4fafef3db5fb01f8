/*
 * Loads a page of a user's club subscriptions and joins each follow record with its club's
 * details. The subscriptions request runs first; its ids drive a second request for the clubs, and
 * flatMap's result selector merges both responses into the original subscriptions response. Media
 * is attached to clubs before follows are matched to clubs. Follows with no matching club are
 * dropped and the total count is lowered to match, and both network results are observed on the
 * Android main thread, so the merge step runs there.
 */
package ir.galvalin.subscription.clubs.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscriptionsResponse;
import ir.galvalin.subscription.base.club_company_user.models.BaseClubCompanyUserModel;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ClubsSubscriptionsModel extends BaseClubCompanyUserModel implements IClubsSubscriptionsModel {

    @Override
    public Observable<ResponseBase<SubscriptionsResponse>> getSubscriptionsObservable(HashMap<String, String> params) {
        // The caller's params, such as paging values built by the presenter, go unchanged to the
        // subscriptions service.
        return ServiceFabric.getSubscriptionsService().getSubscriptions(params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResponseBase<SubscriptionsResponse>, Observable<ResponseBase<ClubsResponse>>>() {
                    @Override
                    public Observable<ResponseBase<ClubsResponse>> call(ResponseBase<SubscriptionsResponse> responseBase) {
                        HashMap<String, String> clubsParams = new HashMap<>();
                        // The subscription ids become one comma-separated value, so all clubs for
                        // this page come back in a single request. The "extends" entry asks for
                        // clubs.media_id, the media that is later attached to each club.
                        clubsParams.put("club_ids", StringUtils.joinStringsByComma(responseBase.getData().getIds()));
                        clubsParams.put("extends", "clubs.media_id");
                        return ServiceFabric.getClubsServiceOld().getClubsInfo(clubsParams)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<SubscriptionsResponse>, ResponseBase<ClubsResponse>, ResponseBase<SubscriptionsResponse>>() {
                    @Override
                    public ResponseBase<SubscriptionsResponse> call(ResponseBase<SubscriptionsResponse> subscriptionsResponse, ResponseBase<ClubsResponse> clubsResponse) {
                        // Copied into a new list so items can be removed while iterating; null
                        // data or items give an empty list instead of a NullPointerException here.
                        ArrayList<Follow> subscriptions = new ArrayList<>();
                        if (subscriptionsResponse.getData() != null && subscriptionsResponse.getData().getItems() != null) {
                            subscriptions.addAll(subscriptionsResponse.getData().getItems());
                        }
                        ArrayList<Club> clubs = new ArrayList<>();
                        ArrayList<Media> media = new ArrayList<>();
                        if (clubsResponse.getData() != null) {
                            if (clubsResponse.getData().getItems() != null) {
                                clubs.addAll(clubsResponse.getData().getItems());
                            }
                            if (clubsResponse.getData().getMedia() != null) {
                                media.addAll(clubsResponse.getData().getMedia());
                            }
                        }
                        // Runs before matching so each club already carries its media when follows
                        // are paired with it.
                        for (int i = 0; i < clubs.size(); i++) {
                            clubs.get(i).fillMedia(media);
                        }
                        // An explicit iterator is used because Iterator.remove is the way to drop
                        // elements during iteration without a ConcurrentModificationException.
                        for (Iterator<Follow> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
                            if (!iterator.next().fillClub(clubs)) {
                                iterator.remove();
                                // Keeps the reported total in step with dropped rows; for example,
                                // a count of 20 with two unmatched follows ends as 18.
                                subscriptionsResponse.getData().setCount(subscriptionsResponse.getData().getCount() - 1);
                            }
                        }
                        // Replaces the response's items with the filtered, club-filled list.
                        subscriptionsResponse.getData().setItems(subscriptions);
                        return subscriptionsResponse;
                    }
                });
    }
}
