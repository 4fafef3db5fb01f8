/*
 * Requests the current user's dialogs through the old message service, with an extends list naming
 * message and user fields. It links the users and media of the same response into the messages
 * before handing the response to the main thread. The caller's parameters are copied and never
 * modified, and the response object itself is passed on.
 */
package ir.galvalin.actions.messages.dialogs.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads the dialogs and links each last message to its users, and the users to their avatars, from
 * the side lists of the same response.
 */
public class DialogsModel implements IDialogsModel {

    @Override
    public Observable<ResponseBase<MessagesResponse>> getData(HashMap<String, String> params) {
        HashMap<String, String> newParams = new HashMap<>(params);
        // Overwrites any extends value the caller put in params.
        newParams.put("extends", "messages.media_id,messages.from_user_id,messages.to_user_id,users.pic_id");
        return ServiceFabric.getOldMessageService()
                .getDialogs(newParams)
                .map(response -> {
                    MessagesResponse data = response.getData();
                    if (data != null && !Utils.isNullOrEmpty(data.getItems())) {
                        // Users get their avatars before the messages link to them, so each
                        // message reaches users that already carry their media.
                        if (!Utils.isNullOrEmpty(data.getUsers())) {
                            for (User user : data.getUsers()) {
                                user.fillMedia(data.getMedia());
                            }
                        }
                        for (Message message : data.getItems()) {
                            message.fillUsers(data.getUsers());
                            message.fillMedia(data.getMedia());
                        }
                    }
                    // Returned even when there was nothing to link, so an empty page still reaches
                    // the subscriber.
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
