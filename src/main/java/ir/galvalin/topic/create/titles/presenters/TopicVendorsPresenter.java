/*
 * Presenter for a vendor picker list. It builds list request parameters from the count and an
 * optional search text, and it restarts paging at offset 0 whenever the search text changes. When
 * an item is tapped, it returns that item's search name and URI to the calling screen through the
 * view, or a clear-selection code if the item is already checked. The constructor passes the
 * view's currently selected URI to the model.
 */
package ir.galvalin.topic.create.titles.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;
import ir.galvalin.topic.create.titles.models.ITopicVendorsModel;
import ir.galvalin.topic.create.titles.views.ITopicVendorsView;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

import java.util.HashMap;

public class TopicVendorsPresenter extends BaseListPresenter<Vendor, VendorsResponse, ITopicVendorsView, ITopicVendorsModel> implements ITopicVendorsPresenter {

    private String searchQuery;

    public TopicVendorsPresenter(ITopicVendorsView view, ITopicVendorsModel model, int pageSize) {
        super(view, model, pageSize);
        // The model receives the launching screen's selected URI here, before any later getData
        // call builds a request.
        getModel().setSelectedUri(getView().getSelectedUri());
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("count", getCount() + "");

        // A null or empty search text leaves the "search" key out entirely, so the request is
        // unfiltered rather than sent with an empty filter.
        if (searchQuery != null && !searchQuery.isEmpty())
            params.put("search", searchQuery);

        return params;
    }

    @Override
    public void onSearchQueryTextChanged(String query) {
        searchQuery = query;
        // Resets paging so a new query loads from its first page instead of continuing at the
        // previous query's offset.
        this.setOffset(0);

        getData();
    }

    @Override
    public void onBackClick() {
        getView().close();
    }

    @Override
    public void onItemClick(IBaseTopicTitleItem item) {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_NAME", item.getSearchName());
        intent.putExtra("SELECTED_URI", item.getUri());

        // Tapping the item that is already checked deselects it: the view closes with
        // CLEAR_SELECTED_RESULT_CODE and a null intent, and the prepared intent is dropped.
        if (item.isChecked())
            getView().closeWithResult(CLEAR_SELECTED_RESULT_CODE, null);
        else
            getView().closeWithResult(SELECTED_RESULT_CODE, intent);
    }

}
