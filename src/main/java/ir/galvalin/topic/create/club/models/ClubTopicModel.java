/*
 * Loads the club and the current user in parallel and joins them into one avatars result delivered
 * on the Android main thread. The club request asks for its media to be included, and that media
 * is attached to the first club before the join.
 */
package ir.galvalin.topic.create.club.models;

import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.topic.create.base.models.BaseTopicModel;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ClubTopicModel extends BaseTopicModel implements IClubTopicModel {

    @Override
    public Observable<ResponseBase<ClubTopicAvatarsResponse>> getAvatars(HashMap<String, String> parameters) {
        // zip waits for one result from each source, so the combined value is built only when both
        // requests have answered, and an error from either one fails the whole stream.
        return Observable.zip(getClub(parameters),
                ModelUtils.getCurrentUserWithAvatar(),
                new Func2<ResponseBase<ClubsResponse>,
                        ResponseBase<UsersResponse>,
                        ResponseBase<ClubTopicAvatarsResponse>>() {
                    @Override
                    public ResponseBase<ClubTopicAvatarsResponse> call(
                            ResponseBase<ClubsResponse> clubsResponse,
                            ResponseBase<UsersResponse> usersResponse) {
                        ResponseBase<ClubTopicAvatarsResponse> response = new ResponseBase<>();
                        // Data is set only when both lists have at least one item; otherwise the
                        // result carries no data, and only the first club and the first user are
                        // used.
                        if (clubsResponse.getData() != null && !Utils.isNullOrEmpty(clubsResponse.getData().getItems())
                                && usersResponse.getData() != null && !Utils.isNullOrEmpty(usersResponse.getData().getItems())) {
                            ClubTopicAvatarsResponse data = new ClubTopicAvatarsResponse(
                                    clubsResponse.getData().getItems().get(0),
                                    usersResponse.getData().getItems().get(0)
                            );
                            response.setData(data);
                        }
                        // Only the club request's errors are passed on, so an error reported by
                        // the user request without a failure leaves the result with no data but no
                        // errors from that side.
                        response.setErrors(clubsResponse.getErrors());
                        return response;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseBase<ClubsResponse>> getClub(HashMap<String, String> parameters) {
        // This writes into the caller's map, so the map passed to getAvatars also gains the
        // "extends" entry.
        parameters.put("extends", "clubs.media_id");
        return ServiceFabric.getClubsServiceOld().getClubsInfo(parameters)
                .map(new Func1<ResponseBase<ClubsResponse>, ResponseBase<ClubsResponse>>() {
                    @Override
                    public ResponseBase<ClubsResponse> call(ResponseBase<ClubsResponse> clubsResponse) {
                        if (clubsResponse.getData() != null && !Utils.isNullOrEmpty(clubsResponse.getData().getItems())) {
                            // Media is attached only to the first club, the only one getAvatars
                            // reads.
                            clubsResponse.getData().getItems().get(0).fillMedia(clubsResponse.getData().getMedia());
                        }
                        return clubsResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
