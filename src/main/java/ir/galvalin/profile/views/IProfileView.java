/*
 * Declares what a profile screen must support: opening the edit, topic creation, media, garage and
 * conversation screens, showing friend dialogs and messages, paging media items and reacting to a
 * removed bike. These sit on top of the topic-list-with-header, main-tab and pull-to-refresh
 * contracts it extends.
 */
package ir.galvalin.profile.views;

import android.view.View;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.events.reactivex.entity.BikeRemovedFromGarageEvent;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.profile.models.ProfileResponse;
import ir.galvalin.topics.views.IBaseTopicsWithHeaderView;
import ir.galvalin.ui.mvp.view.IRefreshable;

import java.util.List;

public interface IProfileView extends IBaseTopicsWithHeaderView<ProfileResponse>, IBaseMainView<ProfileResponse>, IRefreshable<ProfileResponse> {
    void onBackClick();
    void showMenu(View.OnClickListener callback);
    void goToEditProfile();
    void goToCreateTopic();
    void showSendFriendRequestDialog();
    void showAddFriendDialog();
    void showCancelFriendRequestDialog();
    void showRemoveFromFriendsDialog();
    /**
     * Receives a friend-state row; the implementation reads only its friend state.
     */
    void reloadButtons(ProfileAdapter.Buttons item);
    void showSendFriendRequestSnack(String firstNameAndLastName, boolean isMale);
    void showMediaWaitItem();
    void hideMediaWaitItem();
    void showMoreMediaData(List<MediaWithTopicInfo> medias);
    void goToTopicMediasFullScreen(int position);
    void showVideoFullScreen(Media media);
    void goToMedias();

    void onBikeRemovedEvent(BikeRemovedFromGarageEvent e);

    void goToGarage();

    void goToConversation();
    void scrollToTopics();
}
