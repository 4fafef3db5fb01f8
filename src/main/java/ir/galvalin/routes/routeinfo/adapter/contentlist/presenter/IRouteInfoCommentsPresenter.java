/*
 * Presenter contract for the comment section of the route info list, where the header and the
 * comment rows share the RouteInfoContentItem type. It adds per-comment click handlers, each given
 * the adapter position and the clicked item. Sending a new comment is exposed as a Completable
 * through ICommentSender.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import io.reactivex.Completable;

import ir.galvalin.routes.routeinfo.adapter.contentlist.ICommentSender;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.ui.custom.recyclerview.delegate.IBaseDelegatePresenter;

/**
 * An {@link IBaseDelegatePresenter} with
 * {@link ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem}
 * and {@link ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem} as the
 * main items.
 */
public interface IRouteInfoCommentsPresenter extends IBaseDelegatePresenter< RouteInfoContentItem >, ICommentSender {

	void onCommentClick( int position, RouteInfoCommentItem commentItem );
	void onLikeClick( int position, RouteInfoCommentItem commentItem );
	void onDeleteClick( int position, RouteInfoCommentItem commentItem );
	void onReportClick( int position, RouteInfoCommentItem commentItem );
	@Override
	Completable sendComment(String routeUri, CharSequence commentBody);
}
