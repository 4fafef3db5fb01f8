/*
 * Combines the list, main-screen and refresh contracts into the single view type that the
 * community presenters and fragments share.
 */
package ir.galvalin.communities.views;

import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.responses.CommunitiesResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface ICommunitiesView
        extends IBaseListView<Community, CommunitiesResponse>,
        IBaseMainView<CommunitiesResponse>,
        IRefreshable<CommunitiesResponse> {
}
