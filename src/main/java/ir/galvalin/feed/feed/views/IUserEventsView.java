/*
 * Declares what the user events feed screen must do for its presenter: list, refresh, fab and main
 * screen behaviour from the parent interfaces, plus navigation to comments, topics, bikes, photos
 * and subscriptions, dialogs for topic actions and for leaving groups, and the banner counting new
 * events.
 */
package ir.galvalin.feed.feed.views;

import android.view.View;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.UserEvent;
import ir.galvalin.api.entities.responses.UserEventsResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IFabButtonViewer;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface IUserEventsView extends IBaseListView<UserEvent, UserEventsResponse>, IRefreshable<UserEventsResponse>, IFabButtonViewer, IBaseMainView<UserEventsResponse> {

    void goToComment(Comment comment, int positionInList);

    void goToTopicComments(String topicUri, int positionInList);

    void goToBikeComments(Bike bike, int positionInList);

    void goToAddPhotoToTopic();

    void goToEditTopic(Topic topic, int positionInList);

    void goToSubscription(final String uri, final int positionInMainList);

    /**
     * Overload for an item inside a horizontal list nested in a feed row, which needs both
     * indexes.
     */
    void goToSubscription(final String uri, final int positionInMainList, final int positionInNestedList);

    void goToCreateTopic();

    void goToCreateTopicAboutBike(Bike bike);

    void goToFullScreenSinglePhoto(Media media);

    void goToAddBikeToGarage();

    /**
     * Exposes the feed adapter itself to callers.
     */
    UserEventsAdapter getAdapter();

    void showConfirmDeleteTopicDialog();

    void showEditDeleteTopicDialog(View.OnClickListener onEditClickListener, View.OnClickListener onDeleteClickListener);

    void showRepostTopicDialog(View.OnClickListener onRepostClickListener);

    void showComplainTopicDialog(View.OnClickListener onBlockUserClickListener);

    /**
     * Apply an edit or a removal to the row at the given position in the feed.
     */
    void editTopic(Topic topic, int position);

    void deleteTopic(int position);

    /**
     * The positions locate the group in its feed row and in that row's nested list, as the confirm
     * dialogs keep them.
     */
    void showConfirmLeaveCommunity(Community community, int mainListPosition, int nestedListPosition);

    void showConfirmLeaveClub(Club club, int mainListPosition, int nestedListPosition);

    void showNewUserEventsNotification(int newUserEventsCount);

    void hideNewUserEventsNotification();

    void showSuccessRepostTopicMessage();

    void onAddPostClick();

    void onAddPhotoClick();
}
