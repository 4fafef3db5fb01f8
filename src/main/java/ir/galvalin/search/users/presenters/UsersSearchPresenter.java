/*
 * Specializes the generic search presenter for users. It adds user-specific request parameters on
 * top of the base ones. On an item click it runs the base handling first and then sends the view
 * to that user's page.
 */
package ir.galvalin.search.users.presenters;

import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.users.models.IUsersSearchModel;
import ir.galvalin.search.users.views.IUsersSearchView;

import java.util.HashMap;

public class UsersSearchPresenter extends BaseSearchPresenter<IUsersSearchView, IUsersSearchModel> implements IUsersSearchPresenter {
    public UsersSearchPresenter(IUsersSearchView view, IUsersSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Starts from the base map so the shared keys are kept. The two puts below add entries, or
        // replace any base entries with the same key.
        HashMap<String, String> map = super.createRequestParams();
        map.put("extends", "users.pic_id");
        map.put("prefixes", "user");
        return map;
    }

    @Override
    public void onItemClick(String uri) {
        // The base click handling runs before navigation, so anything it does happens before the
        // view leaves the list.
        super.onItemClick(uri);
        getView().goToUser(uri);
    }
}
