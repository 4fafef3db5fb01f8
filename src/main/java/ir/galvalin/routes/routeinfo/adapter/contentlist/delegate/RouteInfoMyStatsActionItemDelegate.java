/*
 * Builds and binds a single-button action row in the route-info content list. The delegate scopes
 * its content accessor to ITEM_CLASSES through the factory, lets createPresenter build a
 * RouteInfoMyStatsActionItemPresenter from that accessor and the model, and relays the button tap
 * with its position to presenter::onButtonClick. No external listener is involved, so the
 * presenter alone handles the action.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.IAdapterContentAccessorFactory;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoMyStatsActionItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoMyStatsActionItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.RouteInfoMyStatsActionItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoMyStatsActionItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RouteInfoMyStatsActionItemDelegate
        extends BaseMvpDelegate<RouteInfoMyStatsActionItem, RouteInfoContentItem, RouteInfoMyStatsActionItemViewHolder, IRouteInfoMyStatsActionItemPresenter, IViewRouteInfoModel> {
    private static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoMyStatsActionItem.getImplClass()}));

    public RouteInfoMyStatsActionItemDelegate(IAdapterContentAccessorFactory contentAccessorFactory, IViewRouteInfoModel model) {
        // super must run first, so the accessor is created inline from the static set rather than
        // through an instance helper.
        super(contentAccessorFactory.create(ITEM_CLASSES), model);
    }

    @Override
    protected IRouteInfoMyStatsActionItemPresenter createPresenter() {
        // contentAccessor and model are the values the base constructor stored, so the presenter
        // works over the accessor scoped to this item class.
        return new RouteInfoMyStatsActionItemPresenter(contentAccessor, model);
    }

    @Override
    protected RouteInfoMyStatsActionItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // The single button click is relayed to the presenter along with the clicked position.
        return new RouteInfoMyStatsActionItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_my_stats_action, parent, false),
                position -> relayToPresenter(position, presenter::onButtonClick));
    }

    @Override
    protected void onBindViewHolder(RouteInfoMyStatsActionItem item, RouteInfoMyStatsActionItemViewHolder viewHolder, List<Object> payloads) {
        // Base binding happens before the view holder fills the row, and the payloads reach only
        // the base call.
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }
}
