/*
 * Drives the friend picker. It builds each request from the current search query and restarts
 * paging whenever the query changes. It also forwards a tapped user to the view and picks which
 * empty-state placeholder to show after a load.
 */
package ir.galvalin.actions.messages.new_conversation.presenters;

import ir.galvalin.actions.messages.new_conversation.models.INewConversationModel;
import ir.galvalin.actions.messages.new_conversation.views.INewConversationView;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

public class NewConversationPresenter extends BaseListPresenter<User, UsersResponse,
        INewConversationView,
        INewConversationModel> implements
        INewConversationPresenter {

    public NewConversationPresenter(INewConversationView view, INewConversationModel model, int pageSize) {
        super(view, model, pageSize);
    }


    /**
     * Starts empty, so the first load has no text filter. An empty result then means no friends
     * rather than no matches.
     */
    protected String searchQuery = "";

    @Override
    protected HashMap<String, String> createRequestParams() {
        // friends_of limits results to friends of the user whose URI is stored in Preferences.
        // count comes from the base presenter's page size.
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("search", searchQuery);
        params.put("friends_of", StringUtils.getIdFromUri(Preferences.loadUserUri()));
        params.put("count", getCount().toString());
        return params;
    }

    @Override
    public void onItemClick(User user) {
        getView().onItemClick(user.getUri(), user.getDisplayableName());
    }

    @Override
    public void onSearchQueryTextChanged(String query) {
        searchQuery = query;
        // The offset goes back to 0 so a new query loads from its first page instead of continuing
        // the old query's paging.
        setOffset(0);
        getData();
    }

    @Override
    public void getDataAdditionalAction(ResponseBase<UsersResponse> response) {
        // An empty page with no query shows the no-friends view, and with a query it shows the
        // no-results view. A non-empty page hides only the no-results view.
        if (response.getData().getItems().isEmpty()) {
            if (searchQuery.isEmpty())
                getView().showNoFriendsPlaceholder();
            else
                getView().showNoResultsPlaceholder();
        } else
            getView().hideNoResultsPlaceholder();
    }
}
