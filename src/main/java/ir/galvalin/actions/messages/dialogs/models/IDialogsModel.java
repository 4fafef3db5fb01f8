package ir.galvalin.actions.messages.dialogs.models;

import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

/**
 * Model for the current user's dialogs: pages of the last message of each conversation.
 */
public interface IDialogsModel extends IBaseListModel<Message, MessagesResponse> {
}
