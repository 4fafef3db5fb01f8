/*
 * Renders the header row for the comment block of the route-info content list, as one delegate
 * among several that an adapter selects by item class. The adapter asks getItemClasses which
 * concrete class this delegate owns, calls onCreateViewHolder to inflate a row, and calls
 * onBindViewHolder to fill it from a RouteInfoCommentBlockHeaderItem. The row has no click
 * callbacks, and the content accessor and presenter both come from the caller rather than being
 * built here.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoCommentsPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoCommentBlockHeaderItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RouteInfoCommentBlockHeaderItemDelegate
        extends BaseMvpDelegate<RouteInfoCommentBlockHeaderItem, RouteInfoContentItem, RouteInfoCommentBlockHeaderItemViewHolder, IRouteInfoCommentsPresenter, IViewRouteInfoModel> {
    /**
     * Holds only the class returned by getImplClass, wrapped unmodifiable so the static set handed
     * out by getItemClasses cannot be altered by whoever receives it.
     */
    public static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoCommentBlockHeaderItem.getImplClass()}));

    public RouteInfoCommentBlockHeaderItemDelegate(IAdapterContentAccessor<RouteInfoContentItem, BaseViewHolder> contentAccessor,
                                                   IViewRouteInfoModel baseModel, IRouteInfoCommentsPresenter presenter) {
        // The presenter is passed in through this three-argument base constructor, so the delegate
        // uses whatever presenter instance its creator supplies.
        super(contentAccessor, baseModel, presenter);
    }

    @Override
    protected IRouteInfoCommentsPresenter createPresenter() {
        throw new RuntimeException("not implemented");
    }

    @Override
    protected RouteInfoCommentBlockHeaderItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself;
        // attaching here would give the view a parent before RecyclerView tries to add it.
        return new RouteInfoCommentBlockHeaderItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_comment_block_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(RouteInfoCommentBlockHeaderItem item, RouteInfoCommentBlockHeaderItemViewHolder viewHolder, List<Object> payloads) {
        // The base class receives the item and payloads first; bind then fills the row from the
        // item alone.
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }
}
