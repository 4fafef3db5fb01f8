/*
 * Drives club search on top of the base search presenter. It extends the base request parameters
 * with club-specific entries. On an item click it runs the base handling, then sends the view to
 * the club's URI.
 */
package ir.galvalin.search.clubs.presenters;

import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.clubs.models.IClubsSearchModel;
import ir.galvalin.search.clubs.views.IClubsSearchView;

import java.util.HashMap;

public class ClubsSearchPresenter extends BaseSearchPresenter<IClubsSearchView, IClubsSearchModel> implements IClubsSearchPresenter {

    public ClubsSearchPresenter(IClubsSearchView view, IClubsSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = super.createRequestParams();
        // These entries are added after the base parameters, so they replace any base values under
        // the same keys.
        params.put("extends", "clubs.media_id");
        params.put("prefixes", "club");
        return params;
    }

    @Override
    public void onItemClick(String uri) {
        // The base click handling runs before navigation.
        super.onItemClick(uri);
        getView().goToClub(uri);
    }
}
