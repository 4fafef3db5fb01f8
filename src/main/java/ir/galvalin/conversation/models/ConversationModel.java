/*
 * Fetches and sends conversation messages through the old message service and uploads files
 * through the old media service, returning RxJava observables whose results are delivered on the
 * Android main thread. For fetched and sent messages, a map step links the related entities that
 * come back beside the items. For fetched messages, each user gets its media, and each message
 * gets its users and media. For sent messages, only media is linked. Linking runs only when the
 * response carries a non-empty item list; otherwise the response passes through unchanged.
 */
package ir.galvalin.conversation.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ConversationModel implements IConversationModel {

    public ConversationModel() {
    }

    @Override
    public Observable<ResponseBase<MessagesResponse>> getData(HashMap<String, String> parameters) {
        // The caller's map is copied so that adding the extends key leaves it untouched. The
        // extends list asks for messages.media_id, messages.from_user_id, messages.to_user_id and
        // users.pic_id to be expanded, and the map step below links those expanded entities.
        HashMap<String, String> newParameters = new HashMap<>(parameters);
        newParameters.put("extends", "messages.media_id,messages.from_user_id,messages.to_user_id,users.pic_id");
        return ServiceFabric.getOldMessageService()
                .getConversation(newParameters).map(new Func1<ResponseBase<MessagesResponse>, ResponseBase<MessagesResponse>>() {
                    @Override
                    public ResponseBase<MessagesResponse> call(ResponseBase<MessagesResponse> messagesResponseResponseBase) {
                        MessagesResponse messagesResponse = messagesResponseResponseBase.getData();
                        if (messagesResponse != null && !Utils.isNullOrEmpty(messagesResponse.getItems())) {
                            ArrayList<User> users = messagesResponse.getUsers();
                            ArrayList<Media> media = messagesResponse.getMedia();
                            // Users are linked to media first, so the user objects handed to the
                            // messages afterwards already carry their media.
                            if (!Utils.isNullOrEmpty(users)) {
                                for (int i = 0; i < users.size(); i++) {
                                    users.get(i).fillMedia(media);
                                }
                            }
                            ArrayList<Message> messages = messagesResponse.getItems();
                            for (int i = 0; i < messages.size(); i++) {
                                messages.get(i).fillUsers(users);
                                messages.get(i).fillMedia(media);
                            }
                        }
                        return messagesResponseResponseBase;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> params,
                                                              MultipartBody.Part file) {
        // There is no map step here: the upload response is passed on as it is and only switched
        // to the main thread.
        return ServiceFabric.getOldMediaService().uploadMedia(params, file).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MessagesResponse>> sendMessage(HashMap<String, String> parameters) {
        // Unlike getData, this writes straight into the map passed in. Only messages.media_id is
        // expanded, so the map step links media alone and leaves users unlinked.
        parameters.put("return", "object");
        parameters.put("extends", "messages.media_id");
        return ServiceFabric.getOldMessageService().sendMessage(parameters)
                .map(new Func1<ResponseBase<MessagesResponse>, ResponseBase<MessagesResponse>>() {
                    @Override
                    public ResponseBase<MessagesResponse> call(ResponseBase<MessagesResponse> messagesResponseResponseBase) {
                        MessagesResponse messagesResponse = messagesResponseResponseBase.getData();
                        if (messagesResponse != null && !Utils.isNullOrEmpty(messagesResponse.getItems())) {
                            ArrayList<Media> media = messagesResponse.getMedia();
                            ArrayList<Message> messages = messagesResponse.getItems();
                            for (int i = 0; i < messages.size(); i++) {
                                messages.get(i).fillMedia(media);
                            }
                        }
                        return messagesResponseResponseBase;
                    }
                })

                .observeOn(AndroidSchedulers.mainThread());
    }
}
