/*
 * Presenter for the communities the signed-in user belongs to. It keeps all inherited paging and
 * refresh logic and only adds a user filter to each request.
 */
package ir.galvalin.communities.user.presenters;

import ir.galvalin.app.Preferences;
import ir.galvalin.communities.models.ICommunitiesModel;
import ir.galvalin.communities.presenters.CommunitiesPresenter;
import ir.galvalin.communities.views.ICommunitiesView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class MemberCommunitiesPresenter extends CommunitiesPresenter
        implements IMemberCommunitiesPresenter {

    public MemberCommunitiesPresenter(ICommunitiesView view, ICommunitiesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The user id is read from Preferences on each call rather than cached here, so each
        // request uses the currently stored user.
        HashMap<String, String> baseParams = super.createRequestParams();
        baseParams.put("user_id", StringUtils.getIdFromUri(Preferences.loadUserUri()));
        return baseParams;
    }
}
