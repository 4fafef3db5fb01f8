/*
 * Presenter for the entity map. It adds the view's entity prefix and uri to the base request
 * parameters. When the prefix is the company value, it loads clusters through the model's company
 * call instead of the inherited cluster path.
 */
package ir.galvalin.map.entity_map.presenters;

import ir.galvalin.api.entities.responses.MapClusterResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.map.base.presenters.BaseMapPresenter;
import ir.galvalin.map.entity_map.models.IEntityMapModel;
import ir.galvalin.map.entity_map.views.IEntityMapView;

import java.util.HashMap;

import rx.Observable;

public class EntityMapPresenter
    extends BaseMapPresenter<IEntityMapView, IEntityMapModel> implements IEntityMapPresenter {

    public EntityMapPresenter(IEntityMapView view, IEntityMapModel model) {
        super(view, model);
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        // The base parameters come first, so these two keys overwrite any same-named entries the
        // base might set.
        HashMap<String, String> params = super.createRequestParams();
        params.put("prefixes", getView().getEntityPrefix());
        params.put("uris", getView().getEntityUri());
        return params;
    }

    @Override
    protected Observable<ResponseBase<MapClusterResponse>> getClustersObservable() {
        // Any prefix other than company, including an empty string, falls back to the inherited
        // cluster observable.
        switch(getView().getEntityPrefix()) {
            case IEntityMapView.ENTITY_PREFIX_COMPANY:
                return getModel().getCompanyClusters(createRequestParams());
            default:
                return super.getClustersObservable();
        }
    }
}
