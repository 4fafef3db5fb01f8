/*
 * Prepares a company search response for display. It copies the response's companies and media
 * into local lists and lets each company pick its logo from the shared media list. It then stores
 * the companies as the response's items. The method overrides a hook of the base search model, so
 * the base decides when it runs.
 */
package ir.galvalin.search.companies.models;

import ir.galvalin.api.entities.Company;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;

import java.util.ArrayList;

public class CompaniesSearchModel extends BaseSearchModel implements ICompaniesSearchModel {

    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response) {
        // A null response, or one without data, is returned unchanged.
        if (response != null && response.getData() != null) {
            SearchResponse searchResponse = response.getData();

            ArrayList<Company> resultItems = new ArrayList<>();
            ArrayList<Media> mediaItems = new ArrayList<>();

            // A missing companies or media list counts as empty. With no companies the items
            // become an empty list; with no media each company is matched against an empty list.
            if (searchResponse.getCompanies() != null) {
                resultItems.addAll(searchResponse.getCompanies());
            }
            if (searchResponse.getMedia() != null) {
                mediaItems.addAll(searchResponse.getMedia());
            }

            // Companies call fillLogo rather than fillMedia, and every company is matched against
            // the same full media list.
            for (int i = 0; i < resultItems.size(); i++) {
                resultItems.get(i).fillLogo(mediaItems);
            }

            // The raw list lets the typed company list be passed to setItems without naming its
            // element type.
            ArrayList entities = new ArrayList<>(resultItems);
            response.getData().setItems(entities);
        }
        return response;
    }

}
