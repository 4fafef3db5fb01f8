/*
 * Post-processes a user search response so the list holds only users, each with its media
 * attached.
 */
package ir.galvalin.search.users.models;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.models.BaseSearchModel;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class UsersSearchModel extends BaseSearchModel implements IUsersSearchModel {

    @Override
    protected ResponseBase<SearchResponse> handleSearchResponse(ResponseBase<SearchResponse> response) {
        if (response != null && response.getData() != null) {
            SearchResponse searchResponse = response.getData();
            List<User> users = new ArrayList<>();
            List<Media> media = new ArrayList<>();

            if (searchResponse.getUsers() != null) {
                users.addAll(searchResponse.getUsers());
            }

            if (searchResponse.getMedia() != null) {
                media.addAll(searchResponse.getMedia());
            }

            // Each user's fillMedia receives the whole media list. A missing user list or media
            // list counts as empty.
            for (int i = 0; i < users.size(); i++) {
                users.get(i).fillMedia(media);
            }

            // Replaces the items with the users alone: 3 users and 5 media give 3 items. A null
            // response or payload is returned unchanged.
            ArrayList<IBaseAdapterItem> data = new ArrayList<>(users);
            response.getData().setItems(data);
        }
        return response;
    }
}
