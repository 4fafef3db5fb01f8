/*
 * Runs a paged, searchable list screen on top of the inherited list presenter. Each change of the
 * search text stores the query, resets the offset, cancels any request still running, and then
 * reloads. An empty query goes through the inherited getData; any other query goes through
 * getDataWithSearch. createRequestParams adds the query to the request, and subclasses extend it
 * with their own filter and handle item clicks. The view must tolerate showDataWithSearch
 * replacing whatever list it showed before.
 */
package ir.galvalin.garage.edit.parameters.presenters;

import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.garage.edit.parameters.models.BaseSearchResponse;
import ir.galvalin.garage.edit.parameters.models.IBaseSearchModel;
import ir.galvalin.garage.edit.parameters.views.IBaseSearchView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseSearchItem;
import ir.galvalin.ui.mvp.presenter.BaseListWithHeaderPresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public abstract class BaseSearchPresenter<ItemClass extends IBaseSearchItem,
        ResponseClass extends BaseListResponse<ItemClass>,
        ResponseWithHeaderClass extends BaseSearchResponse<ItemClass, ResponseClass>,
        ViewClass extends IBaseSearchView<ItemClass, ResponseClass, ResponseWithHeaderClass>,
        ModelClass extends IBaseSearchModel<ItemClass, ResponseClass, ResponseWithHeaderClass>
        >
        extends BaseListWithHeaderPresenter<ItemClass, ResponseWithHeaderClass, ViewClass, ModelClass>
        implements IBaseSearchPresenter<ItemClass> {

    /**
     * Last text passed to onSearchQueryTextChanged and read by createRequestParams. While it is
     * still null, before the first text change, no search key is sent.
     */
    private String searchQuery;

    /**
     * @param view  view to use for presenter
     * @param model model to use for presenter
     * @param pageSize to request from server
     */
    public BaseSearchPresenter(ViewClass view, ModelClass model, int pageSize) {
        super(view, model, pageSize);
    }

    /**
     * newText must not be null, because isEmpty is called on it after it is stored.
     */
    @Override
    public void onSearchQueryTextChanged(String newText) {
        searchQuery = newText;
        // Any new query restarts paging from the first item, and the earlier request is dropped.
        setOffset(0);
        // subscription is inherited and is null until a request has been made. After unsubscribe,
        // the old subscriber gets no onCompleted, so the wait screen is hidden here instead.
        if (subscription != null) {
            subscription.unsubscribe();
            getView().hideWaitScreen();
        }
        // Clearing the text falls back to the unfiltered list rather than sending an empty search.
        if (this.searchQuery.isEmpty()) {
            getData();
        } else {
            getDataWithSearch();
        }

    }

    private void getDataWithSearch() {
        // When offline, only the placeholder is shown and no request is made.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }
        getView().showWaitScreen();

        // Kept so that the next text change can cancel this request before it starts another.
        subscription = getModel()
                .getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<ResponseWithHeaderClass>>() {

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
                    public void onNext(ResponseBase<ResponseWithHeaderClass> servicesResponseBase) {
                        // A response with null data or null items is ignored: nothing is shown and
                        // the offset stays at 0.
                        if (servicesResponseBase.getData() != null && servicesResponseBase.getData().getItems() != null) {
                            getView().showDataWithSearch(servicesResponseBase.getData());
                            // The offset becomes the size of this first page; for example, 20
                            // returned items set it to 20.
                            setOffset(servicesResponseBase.getData().getItems().size());
                        }
                    }
                });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(getCount()));
        // With query "ab", the map holds count and search=ab; with a null or empty query, it holds
        // count only.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            params.put("search", searchQuery);
        }

        return params;
    }

    @Override
    public void onBackClick() {
        getView().close();
    }
}
