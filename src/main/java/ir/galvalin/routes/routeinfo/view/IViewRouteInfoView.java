/*
 * Lists what the route-info presenter asks of its screen: going back or to users, liked-by lists
 * and comment replies; scrolling to comments and clearing the comment text; and showing contents,
 * road types, favourite state, photo URLs and a menu dialog.
 */
package ir.galvalin.routes.routeinfo.view;

import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.List;

public interface IViewRouteInfoView extends IBaseMVPView<Void> {

    void goBack();

    void scrollToComments();

    void navigateToCommentReply(final String mediumUri, final String authorUri, final int blockIdx);

    void clearCommentText();

    void showContents(final List<RouteInfoContentItem> contentItems);

    void showNewCommentForm(boolean isVisible);

    void showRoadTypes(List<RoadTypeWithResources> roadTypes);

    void showIsInFavorites(boolean isInFavorites);

    void goToUser(String userId);

    void goToWhoLiked(String routeId);

    /**
     * Receives photo URLs already sized to the width the view reported.
     */
    void showRoutePhotos(List<String> photoUris);

    void showMenuDialog(List<MenuItem> menuItems);
}
