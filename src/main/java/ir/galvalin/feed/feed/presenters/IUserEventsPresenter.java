/*
 * Contract for the feed presenter. It joins list loading and refresh with the adapter listeners,
 * the topic listeners, the yes/no dialog listener and the title image source. It adds checks for
 * new events, entry points for creating topics and photos, activity-result handlers and
 * confirmations for leaving a community or club.
 */
package ir.galvalin.feed.feed.presenters;

import android.content.Intent;

import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Community;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Model;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.feed.feed.views.UserEventsAdapter;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

import rx.Observable;

public interface IUserEventsPresenter extends
        IBaseListPresenter,
        IRefreshablePresenter,
        UserEventsAdapter.IEventListener,
        TopicsAdapter.IEventListener,
        YesNoDialog.IYesClickListener,
        IMediaSource {

    void getNewUserEvents();
    void onNewUserEventsNotificationClick();
    void addTopic();
    void addPhoto();
    /**
     * In UserEventsPresenter the three result handlers return true exactly when they recognise the
     * request code, whatever the result code is.
     */
    boolean onSubscribeResult(int requestCode, int resultCode, Intent data);
    boolean onTopicCreateResult(int requestCode, int resultCode, Intent data);
    boolean onTopicEditedResult(int requestCode, int resultCode, Intent data);
    @Override
    Observable<Media> getTitleImageForModel(Model model);
    void onConfirmLeaveCommunity(Community community, int position, int horizontalPosition);
    void onConfirmLeaveClub(Club club, int position, int horizontalPosition);
}
