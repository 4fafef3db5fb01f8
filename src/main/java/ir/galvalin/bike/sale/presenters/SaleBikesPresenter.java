/*
 * Presenter for the general sale list, whose request follows the filter and sort the user chose.
 * The sort and filter pickers are opened through the view. Their results come back through
 * onHeaderChanged, which stores the new choice in the view and reloads the list.
 */
package ir.galvalin.bike.sale.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.bike.sale.models.ISaleBikesModel;
import ir.galvalin.bike.sale.views.ISaleBikesView;
import ir.galvalin.sort.SaleBikesSortType;
import ir.galvalin.sort.SortType;

import java.util.HashMap;

public class SaleBikesPresenter extends BaseSaleBikesPresenter<ISaleBikesView, ISaleBikesModel>
        implements ISaleBikesPresenter {

    public SaleBikesPresenter(ISaleBikesView view, ISaleBikesModel model, int pageSize) {
        super(view, model, pageSize);

    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        // Filter parameters are added only when a view and a filter exist. The sort order and
        // direction below are set from the view in every case.
        if (getView() != null && getView().getFilter() != null && params != null) {
            getView().getFilter().addFilterParameters(params);
        }
        params.put("order", getView().getSortId());
        params.put("direction", getView().getSortDirection());
        return params;
    }

    @Override
    public void onChooseSortTypeClick() {
        getView().showChoseSortTypeDialog();
    }

    @Override
    public void onFilterClick() {
        getView().showFilterActivity();
    }

    @Override
    public boolean onHeaderChanged(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_FILTER_DIALOG_CODE: {
                // A filter result without the FILTER_CHANGED code still returns true, so the
                // result counts as handled without a reload.
                if (resultCode == FILTER_CHANGED) {
                    Filter filter = (Filter) data.getSerializableExtra("FILTER");
                    getView().updateFilter(filter);
                    getData();
                }
                return true;
            }
            case CHOOSE_SORT_DIALOG_CODE: {
                String id = data.getStringExtra("CHOOSE_SORT_ID_CODE");
                String direction = data.getStringExtra("CHOOSE_SORT_DIRECTION_CODE");
                // The list reloads only when the id or the direction differs from the current one.
                // Picking the same sort again just consumes the result.
                if (!(getView().getSortId()).equals(id) || !getView().getSortDirection().equals(direction)) {
                    getView().setSortId(id);
                    getView().setSortDirection(direction);
                    // Marks the chosen type in the view's sort list, saves it to preferences, and
                    // shows its header name before the reload.
                    SortType.setChosenSortType(getView().getSortTypes(),id, direction);
                    SaleBikesSortType.saveSaleBikesSortTypeToPreferences(id, direction);
                    getView().changeHeaderSortType(SortType.getSortByIdAndDirection(getView().getSortTypes(),id, direction).getHeaderName());
                    getData();
                }
                return true;
            }
            default: {
                // Unknown request codes return false so the caller can handle them elsewhere.
                return false;
            }
        }
    }
}
