/*
 * Fetches a page of users through the older user service and attaches media from the same response
 * to each user. The response is then delivered on the Android main thread.
 */
package ir.galvalin.actions.messages.new_conversation.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class NewConversationModel implements INewConversationModel {
    @Override
    public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> params) {
        // This key goes into the caller's own map, so the presenter's request params hold it too.
        params.put("extends", "users.pic_id");

        return ServiceFabric.getUserServiceOld()
                .searchUsers(params)
                .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>() {
                    @Override
                    public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> response) {
                        // Working lists start empty, so a null data block or null item or media
                        // lists lead to no users and no fillMedia calls.
                        ArrayList<User> users = new ArrayList<>();
                        ArrayList<Media> medias = new ArrayList<>();

                        UsersResponse data = response.getData();
                        if(data != null) {

                            if (data.getItems() != null)
                                users.addAll(response.getData().getItems());

                            if (data.getMedia() != null)
                                medias.addAll(response.getData().getMedia());
                        }

                        // Every user receives the whole media list. For example, 3 users and 2
                        // media give three fillMedia calls, and each call is passed both media.
                        for(int i = 0 ; i < users.size(); i++){
                            users.get(i).fillMedia(medias);
                        }

                        // The users are written back only when data exists. The same response
                        // object is returned, now holding the filled users.
                        if (data != null)
                            data.setUsers(users);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
