/*
 * Loads a page of communities from the community service and attaches media to each item before
 * delivery. The caller's parameters are copied and given an extends entry. Then each community in
 * the response is passed the response's media list, and results are delivered on the Android main
 * thread.
 */
package ir.galvalin.communities.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class CommunitiesModel implements ICommunitiesModel {

    @Override
    public Observable<ResponseBase<CommunitiesResponse>> getData(HashMap<String, String> params) {
        // Copying keeps the caller's map unchanged by the put below.
        final HashMap<String, String> map = new HashMap<>(params);
        // Overwrites any extends value the caller passed.
        map.put("extends", "communities.author_id,communities.media_id");
        return ServiceFabric.getCommunityService().getCommunities(map)
                .map(new Func1<ResponseBase<CommunitiesResponse>, ResponseBase<CommunitiesResponse>>() {
                    @Override
                    public ResponseBase<CommunitiesResponse> call(ResponseBase<CommunitiesResponse> responseBase) {
                        // A response without data passes through untouched, so subscribers must
                        // check getData themselves.
                        if (responseBase.getData() == null) {
                            return responseBase;
                        }
                        final ArrayList<Community> items = responseBase.getData().getItems();
                        final ArrayList<Media> medias = responseBase.getData().getMedia();
                        for (int i = 0; i < items.size(); i++) {
                            final Community community = items.get(i);
                            // Each community receives the whole media list of the page.
                            community.fillMedia(medias);
                        }
                        return responseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
