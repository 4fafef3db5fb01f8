/*
 * Builds and binds a display-only statistics row in the route-info content list. It scopes its
 * accessor to the single item class through the factory and creates a
 * RouteInfoMyStatsItemPresenter from that accessor and the model. No click callbacks are wired
 * into the view holder, so the row only shows the item's data.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.IAdapterContentAccessorFactory;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.RouteInfoMyStatsItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoMyStatsItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class RouteInfoMyStatsItemDelegate
        extends BaseMvpDelegate<RouteInfoMyStatsItem, RouteInfoContentItem, RouteInfoMyStatsItemViewHolder, RouteInfoMyStatsItemPresenter, IViewRouteInfoModel> {
    /**
     * Shared by the constructor's accessor request and getItemClasses, so both refer to the same
     * single item class.
     */
    private static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoMyStatsItem.getImplClass()}));

    public RouteInfoMyStatsItemDelegate(IAdapterContentAccessorFactory contentAccessorFactory, IViewRouteInfoModel baseModel) {
        super(contentAccessorFactory.create(ITEM_CLASSES), baseModel);
    }

    @Override
    protected RouteInfoMyStatsItemPresenter createPresenter() {
        return new RouteInfoMyStatsItemPresenter(contentAccessor, model);
    }

    @Override
    protected RouteInfoMyStatsItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view holder receives only the inflated view; no presenter or listener reference
        // reaches the row.
        return new RouteInfoMyStatsItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_my_stats, parent, false));
    }

    @Override
    protected void onBindViewHolder(RouteInfoMyStatsItem item, RouteInfoMyStatsItemViewHolder viewHolder, List<Object> payloads) {
        // The base binding runs first, then the view holder fills the row from the item.
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }
}
