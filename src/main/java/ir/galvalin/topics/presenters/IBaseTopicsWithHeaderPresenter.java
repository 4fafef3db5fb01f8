/*
 * Presenter contract for topic lists with a header. It adds to the list-presenter and adapter
 * events the activity-result handlers, each returning whether it handled the result, and
 * deleteTopic, which runs after delete is confirmed.
 */
package ir.galvalin.topics.presenters;

import android.content.Intent;

import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IBaseTopicsWithHeaderPresenter extends IBaseListPresenter, TopicsAdapter.IEventListener {
    boolean onLikeFromGuestModeResult(int requestCode, int resultCode, Intent data);

    boolean onComplainFromGuestModeResult(int requestCode, int resultCode, Intent data);

    boolean onRepostFromGuestModeResult(int requestCode, int resultCode, Intent data);

    void deleteTopic();

    boolean onTopicCreateResult(int requestCode, int resultCode, Intent data);

    boolean onTopicEditedResult(int requestCode, int resultCode, Intent data);
}
