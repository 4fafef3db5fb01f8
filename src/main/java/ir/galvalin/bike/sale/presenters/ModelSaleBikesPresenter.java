/*
 * Presenter for the sale list limited to one model, building a fixed request sorted by price in
 * ascending order.
 */
package ir.galvalin.bike.sale.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.bike.sale.models.IModelSaleBikesModel;
import ir.galvalin.bike.sale.views.IModelSaleBikesView;

import java.util.HashMap;

public class ModelSaleBikesPresenter extends BaseSaleBikesPresenter<IModelSaleBikesView, IModelSaleBikesModel>
    implements IModelSaleBikesPresenter {

    public ModelSaleBikesPresenter(IModelSaleBikesView view, IModelSaleBikesModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("sale", "sell");
        params.put("order","price");
        params.put("direction","asc");
        // The model uri comes from the view, which falls back to the fragment arguments when its
        // field is empty. A null uri is still put into the map.
        params.put("uris", getView().getModelUri());
        return params;
    }
}
