/*
 * Retrofit declarations for site search and the search-history resource; each call sends a
 * caller-built string map, as a query string on GET and as form fields on POST and DELETE, and
 * returns an RxJava 1 Observable of ResponseBase.
 */
package ir.galvalin.api.services;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SearchResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchService {

    @GET("search.site")
    Observable<ResponseBase<SearchResponse>> getSearchResult(@QueryMap HashMap<String, String> map);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody sends the form fields.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "search.history")
    @FormUrlEncoded
    Observable<ResponseBase<SearchResponse>> removeSearchResult(@FieldMap HashMap<String, String> map);

    @GET("search.history")
    Observable<ResponseBase<SearchResponse>> getSearchHistory(@QueryMap HashMap<String, String> map);

    @POST("search.history")
    @FormUrlEncoded
    Observable<ResponseBase<SearchResponse>> addItemToSearchHistory(@FieldMap HashMap<String, String> map);
}
