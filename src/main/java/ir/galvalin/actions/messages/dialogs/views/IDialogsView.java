/*
 * Navigation the dialogs presenter asks of its view, on top of the list display calls from
 * IBaseListView.
 */
package ir.galvalin.actions.messages.dialogs.views;

import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IDialogsView extends IBaseListView<Message, MessagesResponse> {

    /**
     * Opens the conversation with the user at partnerUri, passing partnerName along.
     */
    void goToConversation(String partnerUri, String partnerName);

    /**
     * Starts NewConversationActivity for its result under requestCode.
     */
    void goToNewConversation(int requestCode);
}
