/*
 * Declares what the profile view can ask of its presenter: navigation clicks, the four
 * friend-state actions, media paging parameters and whether the profile is the current user's own.
 * By extending both adapters' listener interfaces, it also takes the adapters' item and button
 * events.
 */
package ir.galvalin.profile.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Media;
import ir.galvalin.profile.views.ProfileAdapter;
import ir.galvalin.profile.views.ProfileMediaAdapter;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

import java.util.HashMap;

public interface IProfilePresenter extends IBaseTopicsWithHeaderPresenter,
        IRefreshablePresenter, ProfileAdapter.IEventListener,
        ProfileMediaAdapter.IEventListener {
    void onBackClick();

    void onMenuClick();

    void onSettingsClick();

    void onSearchClick();

    void onAddNewPostClick();

    void onComplainClick();

    HashMap<String, String> getRequestParamsForPhotos();

    boolean isMyProfile();

    @Override
    boolean onTopicCreateResult(int requestCode, int resultCode, Intent data);

    @Override
    void onMediaClick(Media media, int position);

    void addFriend();

    void removeFriends();

    void sendFriendRequest();

    void cancelFriend();

    HashMap<String, String> moreMediaParams();
}
