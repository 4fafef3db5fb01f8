/*
 * Declares what the conversation screen must offer its caller. It is at once a list of Message
 * items loaded from MessagesResponse pages, a main-screen view, a bottom tab item and a media
 * uploader view. On top of those it adds calls for the send or attach button state, locally sent
 * messages, network waiting and full-screen video.
 */
package ir.galvalin.conversation.views;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.media.upload.MediaUploader;
import ir.galvalin.ui.mvp.view.IBaseListView;

import java.util.List;

public interface IConversationView extends IBaseListView<Message, MessagesResponse>,IBaseMainView<MessagesResponse>,IBaseBottomTabItem , MediaUploader.IUploaderView {
    void switchToSendButtonMode();

    void switchToAddMediaMode();

    int addNewMessageFromClient(ConversationAdapter.CurrentUserMessage message);

    void resetEditMessageField();

    void showSendMessageAgainDialog(ConversationAdapter.CurrentUserMessage message);

    void showNetworkWaiting();

    void hideNetworkWaiting();

    RecyclerView getList();

    ConversationAdapter getAdapter();

    String getMessage();

    void showVideoFullScreen(Media video);

    String getPartnerUri();
    void showNewData(List<Message> messages);
}
