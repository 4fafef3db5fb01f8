/*
 * Deprecated RxJava 1 message calls: a count, the dialog list, one conversation and sending a
 * message. Each takes a HashMap and answers inside ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.CountMessagesInDialogResponse;
import ir.galvalin.api.entities.responses.MessagesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

@Deprecated
public interface MessageServiceOld {

    /**
     * Unlike MessageService, nothing is fixed in the path here; the map carries every parameter,
     * including any folder or state.
     */
    @Deprecated
    @GET("messages.count")
    Observable<ResponseBase<CountMessagesInDialogResponse>> getMessagesCount(@QueryMap HashMap<String, String> options);

    @Deprecated
    @GET("messages.dialogs")
    Observable<ResponseBase<MessagesResponse>> getDialogs(@QueryMap HashMap<String, String> options);

    @Deprecated
    @GET("messages.dialog")
    Observable<ResponseBase<MessagesResponse>> getConversation(@QueryMap HashMap<String, String> options);

    /**
     * Sending posts to the same messages.dialog path that getConversation reads, with the map sent
     * as form fields.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("messages.dialog")
    Observable<ResponseBase<MessagesResponse>> sendMessage(@FieldMap HashMap<String, String> options);
}
