/*
 * Joins the comment presenter with the topic adapter's event callbacks and the yes/no dialog's
 * confirm callback. It adds back navigation, loading a topic by id, and handlers for activity
 * results.
 */
package ir.galvalin.topic.presenters;

import android.content.Intent;

import ir.galvalin.comments.presenters.ICommentPresenter;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.topic.views.TopicAdapter;

public interface ITopicPresenter extends ICommentPresenter, TopicAdapter.IEventListener, YesNoDialog.IYesClickListener
{
    /**
     * Request codes for the guest sign-in screen. Each result handler matches only its own code,
     * so the three values must stay distinct.
     */
    int LIKE_FROM_GUEST_MODE_REQUEST_CODE = 0x5f0;
    int COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE = 0x5f1;
    int REPOST_FROM_GUEST_MODE_REQUEST_CODE = 0x5f2;

    void onBackClick();
    void loadNewData(String topicId);

    boolean onLikeFromGuestModeResult(int requestCode, int resultCode, Intent data);
    boolean onComplainFromGuestModeResult(int requestCode, int resultCode, Intent data);
    boolean onRepostFromGuestModeResult(int requestCode, int resultCode, Intent data);
    boolean onTopicEditedResult(int requestCode, int resultCode, Intent data);
}
