/*
 * Everything the conversation view can ask of its presenter. List paging, adapter events, upload
 * callbacks and media picking come from the extended interfaces, while the methods here cover
 * navigation, network checks, polling, attaching media, sending and resending.
 */
package ir.galvalin.conversation.presenters;

import android.content.Intent;

import ir.galvalin.conversation.views.ConversationAdapter;
import ir.galvalin.media.upload.MediaUploader;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

public interface IConversationPresenter extends IBaseListPresenter, ConversationAdapter.IEventListener, MediaUploader.IUploaderPresenter, IMediaPicker {
    void onBackClick();
    void checkNetwork();
    /**
     * Fetches messages after the last one seen and shows the new incoming ones.
     */
    void getNewMessages();
    void onAddPhotoClick();
    boolean onPickPhotoResult(int requestCode, int resultCode, Intent result);
    boolean onEditPhotoResult(int requestCode, int resultCode, Intent result);
    void onAddVideoClick();
    boolean onPickVideoResult(int requestCode, int resultCode, Intent result);
    void onAddAudioClick();
    boolean onPickAudioResult(int requestCode, int resultCode, Intent result);
    void onSendButtonClick();
    void onMessageTextChanged(String newText);
    void resendFailedMessage(ConversationAdapter.CurrentUserMessage message);
    void onPermissionGranted();
}
