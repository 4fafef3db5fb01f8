/*
 * Builds and binds rows for individual comments in the route-info content list. Each inflated row
 * gets the message shower plus three click callbacks: comment taps and like taps go to the
 * comments presenter, reply taps go to an external listener, and all three pass through
 * relayToPresenter with the clicked position. The content accessor, presenter and message shower
 * come from the caller, and a null listener is replaced so reply taps always have a target.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.galvalin.R;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.presenter.IRouteInfoCommentsPresenter;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoCommentItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseMvpDelegate;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.ui.mvp.view.IMessageShower;
import ir.galvalin.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RouteInfoCommentItemDelegate
        extends BaseMvpDelegate<RouteInfoCommentItem, RouteInfoContentItem, RouteInfoCommentItemViewHolder, IRouteInfoCommentsPresenter, IViewRouteInfoModel> {
    public static final Set<Class<?>> ITEM_CLASSES = Collections.unmodifiableSet(Utils.setOf(new Class<?>[]{RouteInfoCommentItem.getImplClass()}));

    private final IListener listener;
    private final IMessageShower dialogShower;

    public RouteInfoCommentItemDelegate(IAdapterContentAccessor<RouteInfoContentItem, BaseViewHolder> contentAccessor,
                                        IViewRouteInfoModel baseModel, IRouteInfoCommentsPresenter presenter,
                                        IMessageShower dialogShower, IListener listener) {
        super(contentAccessor, baseModel, presenter);
        this.dialogShower = dialogShower;
        // An anonymous IListener with only the empty default method turns reply taps into no-ops
        // when no listener is given, instead of a NullPointerException when the reply callback
        // fires.
        this.listener = listener == null ? new IListener() {} : listener;
    }

    @Override
    protected IRouteInfoCommentsPresenter createPresenter() {
        throw new RuntimeException("not implemented");
    }

    @Override
    protected RouteInfoCommentItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // relayToPresenter is given a method of the same (int, RouteInfoCommentItem) shape whether
        // the target is the presenter or the listener, so reply taps reach
        // listener::onCommentReplyClick by the same route as presenter taps.
        return new RouteInfoCommentItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_info_comment, parent, false),
                dialogShower, position -> relayToPresenter(position, presenter::onCommentClick),
                position -> relayToPresenter(position, presenter::onLikeClick),
                position -> relayToPresenter(position, listener::onCommentReplyClick));
    }

    @Override
    protected void onBindViewHolder(RouteInfoCommentItem item, RouteInfoCommentItemViewHolder viewHolder, List<Object> payloads) {
        super.onBindViewHolder(item, viewHolder, payloads);
        viewHolder.bind(item);
    }

    @Override
    public Set<Class<?>> getItemClasses() {
        return ITEM_CLASSES;
    }

    /**
     * Callbacks for actions this delegate does not hand to the presenter; the empty default body
     * lets callers override only what they need.
     */
    public interface IListener {
        default void onCommentReplyClick(int pos, RouteInfoCommentItem item) {}
    }
}
