/*
 * One Retrofit call that counts new inbox messages; folder, state and is_group are fixed in the
 * path, and the map adds the rest.
 */
package ir.galvalin.api.services;

import io.reactivex.Single;

import ir.galvalin.api.entities.responses.CountMessagesInDialogResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MessageService {

    @GET("messages.count?folder=inbox&state=new&is_group=y")
    Single<CountMessagesInDialogResponse> getMessagesCount(@QueryMap Map<String, String> queries);
}
