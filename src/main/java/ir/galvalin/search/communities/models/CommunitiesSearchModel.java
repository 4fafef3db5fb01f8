/*
 * Prepares a community search response for display. It copies the response's communities and media
 * into local lists and lets each community pick its media from the shared media list. It then
 * stores the communities as the response's items. The method overrides a hook of the base search
 * model, so the base decides when it runs.
 */
package ir.galvalin.search.communities.models;

import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;

import java.util.ArrayList;

public class CommunitiesSearchModel extends BaseSearchModel implements ICommunitiesSearchModel {

    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response) {
        // A null response, or one without data, is returned unchanged.
        if (response != null && response.getData() != null) {
            SearchResponse searchResponse = response.getData();

            ArrayList<Community> resultItems = new ArrayList<>();
            ArrayList<Media> mediaItems = new ArrayList<>();

            // A missing communities or media list counts as empty. With no communities the items
            // become an empty list; with no media each community is matched against an empty list.
            if (searchResponse.getCommunities() != null) {
                resultItems.addAll(searchResponse.getCommunities());
            }
            if (searchResponse.getMedia() != null) {
                mediaItems.addAll(searchResponse.getMedia());
            }

            // Every community is matched against the same full media list.
            for (int i = 0; i < resultItems.size(); i++) {
                resultItems.get(i).fillMedia(mediaItems);
            }

            // The raw list lets the typed community list be passed to setItems without naming its
            // element type.
            ArrayList entities = new ArrayList<>(resultItems);
            response.getData().setItems(entities);
        }
        return response;
    }

}
