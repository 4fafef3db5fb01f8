/*
 * Model contract for a conversation: paged message loading and file upload come from the two
 * extended interfaces, and sendMessage adds posting a new message from request parameters.
 */
package ir.galvalin.conversation.models;

import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.ui.mvp.model.IBaseListModel;

import java.util.HashMap;

import rx.Observable;

public interface IConversationModel extends IBaseListModel<Message, MessagesResponse>,
        PhotoUploader.IUploaderModel {

    Observable<ResponseBase<MessagesResponse>> sendMessage(HashMap<String, String>parameters);
}
