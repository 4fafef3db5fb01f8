/*
 * Builds and binds the route statistics row, which shows avatars of example tracked users. The
 * delegate scopes its accessor to ITEM_CLASSES and creates a RouteInfoStatsItemPresenter over it,
 * but handles avatar taps itself instead of going through relayToPresenter. The view holder
 * reports a pair of content position and avatar index, the delegate looks the item up through the
 * accessor, and it forwards the tap to the listener only when that index falls inside the
 * tracked-user list. A null listener is replaced with a no-op implementation.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.IAdapterContentAccessorFactory;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoStatsItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoStatsItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.RouteInfoStatsItemPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoStatsItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RouteInfoStatsItemDelegate
        extends BaseMvpDelegate<RouteInfoStatsItem, RouteInfoContentItem, RouteInfoStatsItemViewHolder, IRouteInfoStatsItemPresenter, IViewRouteInfoModel> {
    private static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoStatsItem.getImplClass()}));

    private final RouteInfoStatsItemDelegate.IListener listener;

    public RouteInfoStatsItemDelegate(IAdapterContentAccessorFactory contentAccessorFactory,
                                      IViewRouteInfoModel baseModel, RouteInfoStatsItemDelegate.IListener listener) {
        super(contentAccessorFactory.create(ITEM_CLASSES), baseModel);
        // Falling back to an anonymous IListener keeps onTrackedUserAvatarClick callable without a
        // null check at tap time.
        this.listener = listener == null ? new IListener() {} : listener;
    }

    @Override
    protected IRouteInfoStatsItemPresenter createPresenter() {
        return new RouteInfoStatsItemPresenter(contentAccessor, model);
    }

    @Override
    protected RouteInfoStatsItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RouteInfoStatsItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_stats, parent, false),
                pair -> {
                    // The first element of the pair is the row's content position and the second
                    // is the tapped avatar's index within the row's avatar list.
                    int contentPos = pair.requireFirst();
                    int avatarUrlListPos = pair.requireSecond();
                    // The content position is translated by getPosition before getItem, while the
                    // untranslated contentPos is what the listener receives.
                    RouteInfoStatsItem item = contentAccessor.getItem(contentAccessor.getPosition(contentPos));
                    // Only avatars backed by a tracked user are clickable
                    if (item.exampleTrackedUsers() != null && avatarUrlListPos < item.exampleTrackedUsers().size()) {
                        // For example, with two tracked users avatar index 1 reaches the listener
                        // and index 2 is dropped; a null list drops every tap.
                        listener.onTrackedUserAvatarClick(contentPos, item, avatarUrlListPos);
                    }
                });
    }

    @Override
    protected void onBindViewHolder(RouteInfoStatsItem item, RouteInfoStatsItemViewHolder viewHolder, List<Object> payloads) {
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }

    /**
     * avatarIndex is the same index already checked against exampleTrackedUsers, so implementers
     * can use it directly on that list.
     */
    public interface IListener {
        default void onTrackedUserAvatarClick(int pos, RouteInfoStatsItem item, int avatarIndex) {}
    }
}
