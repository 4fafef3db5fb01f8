/*
 * Drives the route-info screen. On attach and on reattach it asks the model for the route with its
 * road types and users. On the main thread it then pushes contents, road types, favourite state
 * and photos to the view. Photos are requested only when both the image ids from that load and the
 * image width from the view are known, and these can arrive in either order. The route URI and
 * favourite flag saved by the load are shared state that the favourite, repost and comment actions
 * reuse. Every subscription is passed to untilDispose.
 */
package ir.galvalin.routes.routeinfo.presenter;

import android.content.res.Resources;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.R;
import ir.galvalin.api.entities.mapping.RoutesMapping;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.ICommentSender;
import ir.galvalin.routes.routeinfo.adapter.contentlist.mapping.RouteInfoItemMapping;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.routes.routeinfo.view.IViewRouteInfoView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.collections4.ListUtils;

import timber.log.Timber;

public final class ViewRouteInfoPresenter extends BasePresenter<Void, IViewRouteInfoView, IViewRouteInfoModel> implements IViewRouteInfoPresenter {

    /**
     * Fixed for the presenter's life and passed to the model on every load.
     */
    private final long routeId;
    /**
     * Last known favourite state, from the load or from a completed toggle; a toggle requests its
     * negation.
     */
    private boolean isFavorite;
    /**
     * Must be set through setCommentSender before onSendComment, which throws
     * IllegalStateException otherwise.
     */
    private ICommentSender commentSender = null;

    /**
     * Null until a load succeeds; onFavoriteClick does nothing while it is null.
     */
    private String routeUri = null;

    /**
     * Null until the view reports a width; one of the two inputs tryLoadRouteImages waits for.
     */
    private Integer routeImageWidth = null;

    /**
     * Media ids from the latest successful load, null before it.
     */
    private List<Long> routeImageIds = null;

    public ViewRouteInfoPresenter(IViewRouteInfoView view, IViewRouteInfoModel model, long routeId) {
        super(view, model);
        this.routeId = routeId;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        loadData();
    }

    @Override
    public void onReattach() {
        super.onReattach();

        // Reattach reloads as well, so the screen is rebuilt from the model each time.
        loadData();
    }

    /**
     * On success it stores routeUri, the favourite flag and the image ids while rendering. On
     * failure it logs, toasts the error message and leaves the screen through onBackClick.
     */
    private void loadData() {
        untilDispose(getModel().getRouteRoadTypesAndUsers(routeId)
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(info -> {
                                          routeUri = info.route().uri();
                                          getView().showContents(assembleItems(info));
                                          // Each road type id is mapped to a known road type, and
                                          // ids with no match map to null and are dropped. For
                                          // example, ids A and B where only A is known yield one
                                          // entry.
                                          getView().showRoadTypes(
                                                  IteratorUtils.toList(
                                                          IteratorUtils.filteredIterator(
                                                                  IteratorUtils
                                                                          .transformedIterator(
                                                                                  info.roadTypes()
                                                                                          .iterator(),
                                                                                  type -> RoutesMapping
                                                                                          .knownRoadTypeFromId(
                                                                                                  type.roadTypeId())),
                                                                  resources -> resources != null)));
                                          isFavorite = info.route().flags().isInFavorites()
                                                           .toBool();
                                          getView().showIsInFavorites(isFavorite);
                                          routeImageIds = info.route().mediaIds();
                                          // The width may already be set, so photos can load here;
                                          // otherwise setRouteImageWidth starts them later.
                                          tryLoadRouteImages();
                                      }, e -> {
                                          Timber.e(e);
                                          getView().showToast(e.getMessage());
                                          onBackClick();
                                      }));
    }

    /**
     * Builds items in a fixed order. The general item comes first, then a map item only when the
     * route has point ids (a null list counts as empty), then three stats items only when stats is
     * non-null. The comment block header comes last. A route with no points and no stats therefore
     * yields two items.
     */
    private List<RouteInfoContentItem> assembleItems(
            final IViewRouteInfoModel.MostViewRouteInfo info) {
        List<RouteInfoContentItem> items = new ArrayList<>();
        items.add(RouteInfoItemMapping.routeToRouteInfoGeneralItem(info.route(), info.user(),
                                                                   info.userGeo(),
                                                                   info.userAvatar()));
        if (!ListUtils.emptyIfNull(info.route().pointIds()).isEmpty()) {
            items.add(RouteInfoItemMapping.routeToRouteInfoMapItem(info.route(), info.points()));
        }
        if (info.route().stats() != null) {
            items.add(RouteInfoItemMapping.routeToRouteInfoStatsItem(info.route()));
            items.add(RouteInfoItemMapping.routeToRouteInfoMyStatsItem(
                    Long.parseLong(info.user().getUserId()), info.user().getUri(), info.route()));
            items.add(RouteInfoItemMapping.routeToRouteInfoMyStatsActionItem(info.route()));
        }
        items.add(RouteInfoItemMapping.routeToCommentBlockHeaderItem(info.route()));
        return items;
    }

    @Override
    public void setRouteImageWidth(int imageWidth) {
        routeImageWidth = imageWidth;
        // Starts the photo load if the ids have already arrived; each call made after that starts
        // another request.
        tryLoadRouteImages();
    }

    @Override
    public void onCommentsVisible(boolean isVisible) {
        getView().showNewCommentForm(isVisible);
    }

    /**
     * Does nothing until both ids and width are set. It then fetches the photos and turns each
     * into a URL at routeImageWidth with the fixed "h" argument. It collects the URLs in fetch
     * order and hands the list to the view. Errors are only logged.
     */
    private void tryLoadRouteImages() {
        if (routeImageIds != null && routeImageWidth != null) {
            untilDispose(getModel().getPhotos(routeImageIds)
                                 .flatMapObservable(Observable::fromIterable)
                                 .map(media -> ImageUtils
                                         .getUrl(media, routeImageWidth, "h"))
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .toList()
                                 .subscribe(uris -> getView().showRoutePhotos(uris),
                                            Timber::e));
        }
    }

    @Override
    public void onBackClick() {
        getView().goBack();
    }

    @Override
    public void onFavoriteClick() {
        // Ignored before the first successful load, because the model call needs the route URI.
        if (routeUri == null) {
            return;
        }
        // Requests the opposite of the current state and flips the local flag only when the call
        // completes, so after a failure the shown state is unchanged.
        untilDispose(getModel().setFavorite(routeUri, !isFavorite)
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(() -> {
                                 isFavorite = !isFavorite;
                                 getView().showIsInFavorites(isFavorite);
                             }, e -> {
                                 Timber.e(e);
                                 getView().showToast(e.getMessage());
                             }));
    }

    @Override
    public void onShareClick() {
        // Offers one menu entry, repost, whose action runs onRepostClick.
        getView().showMenuDialog(Collections.singletonList(
                new MenuItem(getResources().getString(R.string.repost), () -> onRepostClick())));
    }

    private void onRepostClick() {
        // Success shows a confirmation toast; failure is logged and shown as a generic error.
        untilDispose(getModel().repostRoute(routeUri)
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(() -> getView().showToast(
                                     getResources().getString(R.string.repost_success)), e -> {
                                 Timber.e(e);
                                 getView().showUnknownErrorMessage();
                             }));
    }

    @Override
    public void onDoCommentClick() {
        getView().scrollToComments();
    }

    @Override
    public void onAuthorClick(String userId) {
        getView().goToUser(userId);
    }

    @Override
    public void onTrackedUserAvatarClick(String userId) {
        getView().goToUser(userId);
    }

    @Override
    public void onUsersLikedClick(String routeId) {
        getView().goToWhoLiked(routeId);
    }

    @Override
    public void onSendComment(CharSequence text) {
        // Reads the field once so the null check and the send use the same sender.
        ICommentSender sender = commentSender;
        if (sender == null) {
            throw new IllegalStateException("commentSender is not set");
        }
        untilDispose(sender.sendComment(routeUri, text)
                             .observeOn(AndroidSchedulers.mainThread())
                             .doFinally(getView()::clearCommentText)
                             .subscribe(() -> {
                             }, e -> {
                                 getView().showUnknownErrorMessage();
                                 Timber.e(e);
                             }));
    }

    @Override
    public void onCommentReplyClick(String commentId, String authorId, int blockIdx) {
        getView().navigateToCommentReply(commentId, authorId, blockIdx);
    }

    @Override
    public IViewRouteInfoModel getModel() {
        // Makes the base class's model reachable through IViewRouteInfoPresenter.
        return super.getModel();
    }

    private Resources getResources() {
        // Strings come from the application context, not from the view.
        return Application.getContext().getResources();
    }

    @Override
    public void setCommentSender(ICommentSender commentSender) {
        this.commentSender = commentSender;
    }
}
