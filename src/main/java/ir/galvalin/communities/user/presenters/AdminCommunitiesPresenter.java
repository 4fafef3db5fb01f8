/*
 * Drives the list of communities the signed-in user administers, and handles the flow for adding a
 * community. It narrows the inherited request with extra parameters. A tap on the add button
 * reaches onAddNewCommunityClick, which asks the view to open the creation page. When that page
 * returns, onCreateCommunityWithSiteResult starts a refresh so the list is reloaded.
 */
package ir.galvalin.communities.user.presenters;

import android.content.Intent;

import ir.galvalin.app.Preferences;
import ir.galvalin.communities.presenters.CommunitiesPresenter;
import ir.galvalin.communities.user.models.IAdminCommunitiesModel;
import ir.galvalin.communities.user.views.IAdminCommunitiesView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class AdminCommunitiesPresenter
        extends CommunitiesPresenter<IAdminCommunitiesView, IAdminCommunitiesModel>
        implements IAdminCommunitiesPresenter {

    public AdminCommunitiesPresenter(IAdminCommunitiesView view, IAdminCommunitiesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Starts from the base parameters so the inherited keys stay, then adds the user filter,
        // the admin flag and newest-first ordering.
        HashMap<String, String> baseParams = super.createRequestParams();
        baseParams.put("user_id", StringUtils.getIdFromUri(Preferences.loadUserUri()));
        baseParams.put("is_i_admin", "y");
        baseParams.put("order", "date");
        baseParams.put("direction", "desc");
        return baseParams;
    }

    @Override
    public void onAddNewCommunityClick() {
        getView().goToAddNewCommunity();
    }

    @Override
    public boolean onCreateCommunityWithSiteResult(int requestCode, int resultCode, Intent data) {
        // Matches on the request code only and ignores resultCode, so the list refreshes however
        // the creation page was left.
        if (requestCode == CREATE_COMMUNITY_WITH_SITE_REQUEST_CODE) {
            // Shows the spinner first, because this refresh is started in code rather than by a
            // pull gesture.
            getView().emulateRefresh();
            onPullToRefresh();
            return true;
        }
        return false;
    }
}
