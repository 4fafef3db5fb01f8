/*
 * Drives community search on top of the base search presenter. It extends the base request
 * parameters with community-specific entries. On an item click it runs the base handling, then
 * sends the view to the community's URI.
 */
package ir.galvalin.search.communities.presenters;

import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.communities.models.ICommunitiesSearchModel;
import ir.galvalin.search.communities.views.ICommunitiesSearchView;

import java.util.HashMap;

public class CommunitiesSearchPresenter extends BaseSearchPresenter<ICommunitiesSearchView, ICommunitiesSearchModel> implements ICommunitiesSearchPresenter {

    public CommunitiesSearchPresenter(ICommunitiesSearchView view, ICommunitiesSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // These entries are added after the base parameters, so they replace any base values under
        // the same keys, "extends" and "prefixes".
        params.put("extends", "communities.media_id");
        params.put("prefixes", "community");
        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // The base click handling runs before navigation.
        super.onItemClick(uri);
        getView().goToCommunity(uri);
    }
}
