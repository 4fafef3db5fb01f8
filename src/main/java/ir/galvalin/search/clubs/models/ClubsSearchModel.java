/*
 * Prepares a club search response for display. It copies the response's clubs and media into local
 * lists and lets each club pick its media from the shared media list. It then stores the clubs as
 * the response's items. The method overrides a hook of the base search model, so the base decides
 * when it runs.
 */
package ir.galvalin.search.clubs.models;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;

import java.util.ArrayList;

public class ClubsSearchModel extends BaseSearchModel implements IClubsSearchModel {

    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response) {
        // A null response, or one without data, is returned unchanged.
        if (response != null && response.getData() != null) {
            SearchResponse searchResponse = response.getData();

            ArrayList<Club> resultItems = new ArrayList<>();
            ArrayList<Media> mediaItems = new ArrayList<>();

            // A missing clubs or media list counts as empty. With no clubs the items become an
            // empty list; with no media each club is matched against an empty list.
            if (searchResponse.getClubs() != null) {
                resultItems.addAll(searchResponse.getClubs());
            }
            if (searchResponse.getMedia() != null) {
                mediaItems.addAll(searchResponse.getMedia());
            }

            // Every club is matched against the same full media list, so a media entry can serve
            // several clubs.
            for (int i = 0; i < resultItems.size(); i++) {
                resultItems.get(i).fillMedia(mediaItems);
            }

            // The raw list lets the typed club list be passed to setItems without naming its
            // element type.
            ArrayList entities = new ArrayList<>(resultItems);
            response.getData().setItems(entities);
        }
        return response;
    }
}
