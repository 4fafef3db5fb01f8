/*
 * Builds and binds the route-map row of the route-info content list. The constructor gets an
 * accessor scoped to the single map item class from the factory, createPresenter builds a
 * RouteInfoMapItemPresenter over that accessor and the model, and each row's map tap is relayed
 * with its position to the presenter's onMapClick. Binding runs the base class step and then hands
 * the whole item to the view holder.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.IAdapterContentAccessorFactory;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMapItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoMapItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.RouteInfoMapItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoMapItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RouteInfoMapItemDelegate
        extends BaseMvpDelegate<RouteInfoMapItem, RouteInfoContentItem, RouteInfoMapItemViewHolder, IRouteInfoMapItemPresenter, IViewRouteInfoModel> {
    /**
     * The same set feeds both the accessor factory and getItemClasses, keeping them tied to the
     * one map item class.
     */
    private static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoMapItem.getImplClass()}));

    public RouteInfoMapItemDelegate(IAdapterContentAccessorFactory contentAccessorFactory,
                                    IViewRouteInfoModel baseModel) {
        super(contentAccessorFactory.create(ITEM_CLASSES), baseModel);
    }

    @Override
    protected IRouteInfoMapItemPresenter createPresenter() {
        return new RouteInfoMapItemPresenter(contentAccessor, model);
    }

    @Override
    protected RouteInfoMapItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated without attaching to the parent, as RecyclerView requires, and the
        // only callback given to the row is the map tap.
        return new RouteInfoMapItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_route_map, parent, false),
                position -> relayToPresenter(position, presenter::onMapClick));
    }

    @Override
    protected void onBindViewHolder(RouteInfoMapItem item, RouteInfoMapItemViewHolder viewHolder, List<Object> payloads) {
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }
}
