/*
 * Declares the paged list model that loads User items, wrapped in a UsersResponse, for the
 * new-conversation screen.
 */
package ir.galvalin.actions.messages.new_conversation.models;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseListModel;

public interface INewConversationModel extends IBaseListModel<User, UsersResponse> {

}
