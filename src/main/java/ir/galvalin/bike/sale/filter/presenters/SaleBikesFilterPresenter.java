/*
 * Keeps the sale filter's criteria and the live match count in step. Row clicks are forwarded to
 * the view, which opens picker screens. When a picker returns, the matching result handler updates
 * the Filter owned by the view, resets dependent criteria, re-queries and refreshes the row hints.
 * Every query goes through getData. It builds parameters from the shared API base, a fixed sale
 * flag and the current Filter, cancels any earlier request and shows the returned count. The
 * presenter reaches the Filter only through getView().
 */
package ir.galvalin.bike.sale.filter.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.bike.sale.filter.Filter;
import ir.galvalin.bike.sale.filter.PriceFilterActivity;
import ir.galvalin.bike.sale.filter.models.ISaleBikesFilterModel;
import ir.galvalin.bike.sale.filter.views.ISaleBikesFilterView;
import ir.galvalin.filter.presenters.BaseFilterPresenter;
import ir.galvalin.garage.edit.parameters.presenters.IBaseSearchPresenter;
import ir.galvalin.garage.edit.parameters.views.IBaseSearchView;
import ir.galvalin.profile.create.views.ICitySearchView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

import rx.Subscriber;

public class SaleBikesFilterPresenter extends BaseFilterPresenter<BikesResponse, ISaleBikesFilterView, ISaleBikesFilterModel> implements ISaleBikesFilterPresenter {

    public SaleBikesFilterPresenter(ISaleBikesFilterView view, ISaleBikesFilterModel model) {
        super(view, model);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The Filter's criteria are added last, after the shared base parameters and the sale
        // flag.
        HashMap<String, String> params = APIUtils.createBaseParameters();

        params.put("sale", "sell");

        getView().getFilter().addFilterParameters(params);

        return params;
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        // Unsubscribing the earlier request first means only the latest filter state's response
        // can reach showData, so quick successive changes can't leave a stale count on screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<BikesResponse>>() {
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
            }

            // A failed request only removes the wait screen, so the count keeps its previous
            // value.
            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
            }

            @Override
            public void onNext(ResponseBase<BikesResponse> responseBase) {
                // A response with null data leaves the shown count unchanged.
                if (responseBase.getData() != null) {
                    getView().showData(responseBase.getData());
                }
            }
        });
    }

    /**
     * Returns true for the vendor search request code even when the user cancelled, so
     * onActivityResult stops trying other handlers. Only the selected result code applies the
     * change.
     */
    @Override
    public boolean onSelectVendorResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IBaseSearchView.VENDOR_SEARCH_REQUEST_CODE) {
            if (resultCode == IBaseSearchPresenter.SELECTED_RESULT_CODE) {
                onVendorChanged(data.getStringExtra("SELECTED_URI"), data.getStringExtra("SELECTED_NAME"));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onSelectModelResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IBaseSearchView.MODEL_SEARCH_REQUEST_CODE) {
            if (resultCode == IBaseSearchPresenter.SELECTED_RESULT_CODE) {
                // HAS_MODEL_MODIFICATIONS defaults to false, so if the extra is missing the
                // modification row is hidden.
                onModelChanged(data.getStringExtra("SELECTED_URI"), data.getStringExtra("SELECTED_NAME"),
                        data.getBooleanExtra("HAS_MODEL_MODIFICATIONS", false));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onSelectModificationResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IBaseSearchView.MODIFICATION_SEARCH_REQUEST_CODE) {
            if (resultCode == IBaseSearchPresenter.SELECTED_RESULT_CODE) {
                onModificationChanged(data.getStringExtra("SELECTED_URI"), data.getStringExtra("SELECTED_NAME"));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onRegionSelectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ICitySearchView.SEARCH_CITY) {
            // Only result code 2 is treated as a chosen city. Any other code for this request is
            // consumed without a change.
            if (resultCode == 2) {
                onRegionChanged(data.getStringExtra("SEARCH_CITY_ID"), data.getStringExtra("SEARCH_CITY_NAME"));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onPriceSelectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PriceFilterActivity.PRICE_FILTER_REQUEST_CODE) {
            if (resultCode == PriceFilterActivity.PRICE_FILTER_CHANGED_RESULT_CODE) {
                // A missing MIN_PRICE or MAX_PRICE extra becomes Filter.IMPOSSIBLE_PRICE_VALUE,
                // which the view's hint logic treats as no bound on that side.
                onPriceChanged(data.getIntExtra("MIN_PRICE", Filter.IMPOSSIBLE_PRICE_VALUE),
                        data.getIntExtra("MAX_PRICE", Filter.IMPOSSIBLE_PRICE_VALUE));
            }
            return true;
        }
        return false;
    }

    /**
     * Picking the vendor already stored does nothing. A new vendor clears the model filter, hides
     * the modification row and shows the model row, then re-queries and refreshes the hints.
     */
    private void onVendorChanged(String uri, String name) {
        if (!getView().getFilter().getVendorFilterUri().equals(uri)) {
            getView().getFilter().setVendorsFilter(uri, name);
            getView().getFilter().clearModelsFilter();
            getView().hideModificationFilterLayout();
            getView().showModelFilterLayout();
            getData();
            getView().updateFilters();
        }
    }

    /**
     * Picking the model already stored does nothing. A new model clears the modification
     * criterion. The modification row is shown only if the picker reported that this model has
     * modifications.
     */
    private void onModelChanged(String uri, String name, boolean hasModifications) {
        if (!getView().getFilter().getModelFilterUri().equals(uri)) {
            getView().getFilter().setModelsFilter(uri, name);
            getView().getFilter().clearModificationsFilter();
            getData();
            if (hasModifications) {
                getView().showModificationFilterLayout();
            } else {
                getView().hideModificationFilterLayout();
            }
            getView().updateFilters();
        }
    }

    private void onModificationChanged(String uri, String name) {
        // The same equality guard applies: re-picking the current modification triggers no query.
        if (!getView().getFilter().getModificationFilterUri().equals(uri)) {
            getView().getFilter().setModificationsFilter(uri, name);
            getData();
            getView().updateFilters();
        }
    }

    private void onRegionChanged(String id, String name) {
        String uri = StringUtils.getUriFromId("geo://", id);
        if (!getView().getFilter().getRegionFilterUri().equals(uri)) {
            getView().getFilter().setRegionsFilter(uri, name);
            getData();
            getView().updateFilters();
        }
    }

    /**
     * Unlike the other handlers, this one has no equality check: price is stored and re-queried
     * even when both bounds are unchanged.
     */
    private void onPriceChanged(int minPrice, int maxPrice) {
        getView().getFilter().setMinPrice(minPrice);
        getView().getFilter().setMaxPrice(maxPrice);
        getData();
        getView().updateFilters();
    }

    /**
     * The click handlers below only forward to the view, which launches the matching picker with
     * its request code.
     */
    @Override
    public void onModelClick() {
        getView().showModelsFilterSearchActivity();
    }

    @Override
    public void onVendorClick() {
        getView().showVendorsFilterSearchActivity();
    }

    @Override
    public void onModificationClick() {
        getView().showModificationsFilterSearchActivity();
    }

    @Override
    public void onRegionClick() {
        getView().showRegionsFilterSearchActivity();
    }

    @Override
    public void onPriceClick() {
        getView().showPriceFilterSearchActivity();
    }
}
