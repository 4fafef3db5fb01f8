/*
 * Turns dialog list events into navigation on IDialogsView, while loading and paging come from
 * BaseListPresenter with the given page size. Starting a new conversation takes two steps:
 * onFabButtonClick starts a picker under SEARCH_USER, and the fragment later passes the activity
 * result back through onNewConversationResult.
 */
package ir.galvalin.actions.messages.dialogs.presenters;

import android.content.Intent;

import ir.galvalin.actions.messages.dialogs.models.IDialogsModel;
import ir.galvalin.actions.messages.dialogs.views.IDialogsView;
import ir.galvalin.actions.messages.new_conversation.views.INewConversationView;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.ui.mvp.presenter.BaseListPresenter;

/**
 * Pages through the current user's dialogs. A row opens the conversation with its partner; the fab
 * lets the user pick a friend and opens the conversation with the one picked.
 */
public class DialogsPresenter extends BaseListPresenter<Message, MessagesResponse, IDialogsView, IDialogsModel>
        implements IDialogsPresenter {

    public DialogsPresenter(IDialogsView view, IDialogsModel model, int pageSize) {
        super(view, model, pageSize);
    }

    @Override
    public void onDialogClick(Message message) {
        // The conversation is addressed by the partner's uri, and the partner's displayable name
        // goes with it.
        User partner = message.getPartner();
        getView().goToConversation(partner.getUri(), partner.getDisplayableName());
    }

    @Override
    public void onFabButtonClick() {
        getView().goToNewConversation(INewConversationView.SEARCH_USER);
    }

    @Override
    public boolean onNewConversationResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the fragment hand other request codes on to its default handling.
        if (requestCode != INewConversationView.SEARCH_USER) {
            return false;
        }
        // Any other result, such as a search left without a pick or a null intent, is still
        // claimed with true but opens nothing.
        if (resultCode == INewConversationView.SEARCH_USER_RESPONSE_SELECTED && data != null) {
            getView().goToConversation(data.getStringExtra(INewConversationView.USER_URI_KEY),
                    data.getStringExtra(INewConversationView.USER_NAME_KEY));
        }
        return true;
    }
}
