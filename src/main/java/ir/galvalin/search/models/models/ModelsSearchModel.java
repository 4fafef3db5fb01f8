/*
 * Post-processes a model search response, turning the returned models into adapter items after
 * each one gets its white-background media from the same response's media list. A null response or
 * null data passes through untouched.
 */
package ir.galvalin.search.models.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class ModelsSearchModel extends BaseSearchModel implements IModelsSearchModel
{
    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response)
    {
        if (response != null && response.getData() != null) {
            SearchResponse body = response.getData();

            // Copying into fresh lists lets a missing models or media array act as empty instead
            // of throwing.
            List<Model> models = new ArrayList<>();
            ArrayList<Media> media = new ArrayList<>();

            if (body.getModels() != null) models.addAll(body.getModels());
            if (body.getMedia() != null) media.addAll(body.getMedia());

            for (int i = 0; i < models.size(); i++)
                models.get(i).fillWhiteBackground(media);

            // The copy widens List<Model> to the adapter item type that the response stores.
            final ArrayList<IBaseAdapterItem> items = new ArrayList<>(models);

            response.getData().setItems(items);
        }
        return response;
    }
}
