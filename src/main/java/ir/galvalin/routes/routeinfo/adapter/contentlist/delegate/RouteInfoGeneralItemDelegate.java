/*
 * Builds and binds the general-info row of the route-info content list and supplies its own
 * presenter. The constructor asks the accessor factory for an accessor limited to ITEM_CLASSES,
 * and createPresenter builds a RouteInfoGeneralItemPresenter from that accessor and the model. Six
 * click callbacks are wired when a view holder is created: likes, the more button and reports go
 * to the presenter, while author taps, liked-users taps and comment taps go to the listener. The
 * presenter is disposed when a row of this type detaches from the window.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.IAdapterContentAccessorFactory;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoGeneralItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoGeneralItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.RouteInfoGeneralItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoGeneralItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RouteInfoGeneralItemDelegate
        extends BaseMvpDelegate<RouteInfoGeneralItem, RouteInfoContentItem, RouteInfoGeneralItemViewHolder, IRouteInfoGeneralItemPresenter, IViewRouteInfoModel> {
    /**
     * Passed to the accessor factory in the constructor as well as returned by getItemClasses, so
     * the accessor and the adapter's routing agree on the one class this delegate owns.
     */
    private static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoGeneralItem.getImplClass()}));

    private final IListener listener;

    public RouteInfoGeneralItemDelegate(IAdapterContentAccessorFactory contentAccessorFactory,
                                        IViewRouteInfoModel baseModel, IListener listener) {
        // Java requires the super call first, so the scoped accessor must be built inline from the
        // static ITEM_CLASSES, which is already initialised; no instance field could be used at
        // this point.
        super(contentAccessorFactory.create(ITEM_CLASSES), baseModel);
        this.listener = listener == null ? new IListener() {} : listener;
    }

    @Override
    public RouteInfoGeneralItemPresenter createPresenter() {
        // Uses the contentAccessor and model stored by the base constructor, so the presenter
        // works over the same accessor scoped to ITEM_CLASSES.
        return new RouteInfoGeneralItemPresenter(contentAccessor, model);
    }

    @Override
    protected RouteInfoGeneralItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Of the six callbacks, only the comment tap skips relayToPresenter and ignores the
        // position, because onCommentClick takes no position or item.
        return new RouteInfoGeneralItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_general, parent, false),
                position -> relayToPresenter(position, presenter::onLikeButtonClick),
                position -> listener.onCommentClick(),
                position -> relayToPresenter(position, presenter::onMoreButtonClick),
                position -> relayToPresenter(position, listener::onAuthorClick),
                position -> relayToPresenter(position, presenter::onReportClick),
                position -> relayToPresenter(position, listener::onUsersLikedClick));
    }

    @Override
    protected void onBindViewHolder(RouteInfoGeneralItem item, RouteInfoGeneralItemViewHolder viewHolder, List<Object> payloads) {
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Runs for every holder of this delegate that detaches, so presenter.dispose is called
        // once per detach rather than once for the delegate's lifetime.
        presenter.dispose();
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }

    /**
     * Navigation-style callbacks the presenter does not handle; each has an empty default so a
     * partial or null listener is acceptable.
     */
    public interface IListener {
        default void onAuthorClick(int pos, RouteInfoGeneralItem item) {}
        default void onCommentClick() {}
        default void onUsersLikedClick(int pos, RouteInfoGeneralItem item) {}
    }
}
