/*
 * Runs a search screen over seven kinds of entity. A non-empty query pages results through the
 * base presenter, while an empty query loads search history from the model. Both paths share the
 * inherited query and offset: a changed query resets the offset to zero, and each page received
 * moves it forward by its item count. A row click goes to the base handler first, then to a view
 * navigation method chosen by the URI scheme.
 */
package ir.galvalin.search.top.presenters;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;
import ir.galvalin.search.base.presenters.BaseSearchPresenter;
import ir.galvalin.search.top.models.ITopSearchModel;
import ir.galvalin.search.top.views.ITopSearchView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class TopSearchPresenter extends BaseSearchPresenter<ITopSearchView, ITopSearchModel>
        implements ITopSearchPresenter {

    public TopSearchPresenter(ITopSearchView view, ITopSearchModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // Adds the seven entity prefixes to search and, under extends, the media field fetched
        // with each kind. These match the schemes handled in onItemClick and the item classes the
        // adapter binds.
        HashMap<String, String> params = super.createRequestParams();
        params.put("prefixes", "model, type, user, vendor, club, company, community");
        params.put("extends", "models.white_media_id, types.icon_media_id, " +
                "users.pic_id, vendors.logo_media_id, " +
                "clubs.media_id, companies.logo_id, " +
                "communities.media_id");
        return params;
    }

    @Override
    public void getData() {
        getView().showBeginInputPlaceholder();
        if (!searchQuery.isEmpty()) {
            super.getData();
        } else {
            getSearchHistory();
        }
    }

    @Override
    public void onSearchQueryTextChanged(String searchText) {
        // The same text is ignored, so one query is never requested twice in a row. A new query
        // restarts paging at offset 0, and clearing it, e.g. from "bike" to "", switches the list
        // to history.
        if (!searchText.equals(this.searchQuery)) {
            getView().showBeginInputPlaceholder();
            this.searchQuery = searchText;
            setOffset(0);
            if (!this.searchQuery.isEmpty()) {
                super.getData();
            } else {
                getSearchHistory();
            }
        }
    }

    public void getSearchHistory() {
        // When offline, only the no-internet placeholder is shown and no request goes out.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        } else {
            getView().showWaitScreen();
        }
        getModel().getSearchHistory(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<SearchResponse>>() {
                    @Override
                    public void onCompleted() {
                        getView().hideWaitScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        getView().showNoServerConnectionPlaceHolder();
                    }

                    @Override
                    public void onNext(ResponseBase<SearchResponse> response) {
                        getView().hideDataErrorLoadPlaceHolder();
                        // No payload, no item list or a count of 0 leaves the placeholder and the
                        // offset as they are.
                        if (response.getData() == null ||
                                response.getData().getItems() == null ||
                                response.getData().getCount() == 0) {
                        } else {
                            getView().hidePlaceholder();
                            getView().showData(response.getData());

                            // Sets rather than adds because this is the first history page: 10
                            // items received means the next page starts at offset 10.
                            setOffset(response.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    public void onNeedMoreData() {
        // History pages are loaded here with a wait item at the end of the list rather than the
        // full wait screen.
        if (!searchQuery.isEmpty()) {
            super.onNeedMoreData();
        } else {
            getView().showWaitItem();

            getModel().getSearchHistory(createMoreDataRequestParams())
                    .subscribe(new Subscriber<ResponseBase<SearchResponse>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().hideWaitItem();
                        }

                        @Override
                        public void onNext(ResponseBase<SearchResponse> response) {
                            getView().hideWaitItem();

                            if (response.getData() != null) {
                                getView().showMoreData(response.getData().getItems());
                                // For example, offset 10 plus 10 new items gives 20 for the next
                                // request.
                                setOffset(getOffset() + response.getData().getItems().size());
                            }
                        }
                    });
        }
    }

    @Override
    public void onItemClick(String itemUri) {
        super.onItemClick(itemUri);

        // A scheme outside these seven gets only the base handler's work.
        switch (StringUtils.getSchemeFromUri(itemUri)) {
            case "model://":
                getView().goToModel(itemUri);
                break;
            case "type://":
                getView().goToType(itemUri);
                break;
            case "user://":
                getView().goToUser(itemUri);
                break;
            case "vendor://":
                getView().goToVendor(itemUri);
                break;
            case "club://":
                getView().goToClub(itemUri);
                break;
            case "company://":
                getView().goToCompany(itemUri);
                break;
            case "community://":
                getView().goToCommunity(itemUri);
                break;
        }
    }

    @Override
    public String getSearchQuery() {
        return searchQuery;
    }
}
