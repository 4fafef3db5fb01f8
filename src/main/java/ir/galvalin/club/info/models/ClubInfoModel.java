/*
 * Loads the club with the old clubs service and reduces the list-shaped ClubsResponse to a single
 * Club. The first item becomes the result, with the response's resources and its first club
 * address attached to it. Errors are copied in every case. If there are no items, the data stays
 * null and only the errors pass on. Results are delivered on the Android main thread, so
 * subscribers can update views directly.
 */
package ir.galvalin.club.info.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.responses.ClubsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ClubInfoModel implements IClubInfoModel {

    @SuppressWarnings("unchecked")
    @Override
    public Observable<ResponseBase<Club>> getData(HashMap<String, String> requestParams) {
        return ServiceFabric.getClubsServiceOld().getClubsInfo(requestParams).map(new Func1<ResponseBase<ClubsResponse>, ResponseBase<Club>>() {
            @Override
            public ResponseBase<Club> call(ResponseBase<ClubsResponse> clubsResponseResponseBase) {

                ResponseBase<Club> clubResponseBase = new ResponseBase<>();

                ClubsResponse clubsResponse = clubsResponseResponseBase.getData();

                // A null response or an empty item list skips this block, so the presenter sees
                // null data.
                if (clubsResponse != null && !Utils.isNullOrEmpty(clubsResponse.getItems())) {
                    Club club = clubsResponse.getItems().get(0);

                    if (!Utils.isNullOrEmpty(clubsResponse.getResources())) {
                        club.setResources(clubsResponse.getResources());
                    }

                    if (!Utils.isNullOrEmpty(clubsResponse.getClubAddresses())) {
                        // Only the first address is kept, even when the response lists several.
                        club.setClubAddress(clubsResponse.getClubAddresses().get(0));
                    }

                    clubResponseBase.setData(club);
                }
                clubResponseBase.setErrors(clubsResponseResponseBase.getErrors());
                return clubResponseBase;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
