/*
 * Declares the calls a route-info screen makes into its presenter: button taps and navigation,
 * sending and replying to comments, the width used for route photos, and access to the model.
 */
package ir.galvalin.routes.routeinfo.presenter;

import ir.galvalin.routes.routeinfo.adapter.contentlist.ICommentSender;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IViewRouteInfoPresenter extends IBasePresenter {

    void onBackClick();

    void onFavoriteClick();

    void onShareClick();

    /**
     * In the implementation, photos load only once both this width and the route's image ids are
     * known.
     */
    void setRouteImageWidth(int imageWidth);

    void onSendComment(CharSequence comment);

    void setCommentSender(ICommentSender commentSender);

    void onCommentReplyClick(String commentId, String authorId, int blockIdx);

    void onDoCommentClick();

    void onAuthorClick(String userId);

    void onTrackedUserAvatarClick(String userId);

    void onCommentsVisible(boolean isVisible);

    void onUsersLikedClick(String routeId);

    IViewRouteInfoModel getModel();
}
