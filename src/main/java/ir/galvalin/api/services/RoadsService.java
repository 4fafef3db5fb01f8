/*
 * Snaps map points onto roads with the Google Maps Roads API and returns them through an RxJava 2
 * Single. getLatLng cuts the input into batches. getLatLngImpl turns each batch into a Single
 * around a PendingResult, with SnapCallback delivering its answer and SnapDisposable cancelling
 * it. The batch results are then joined in input order. The one GeoApiContext built in the
 * constructor carries the API key and the HTTP handler for every request.
 */
package ir.galvalin.api.services;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.maps.GeoApiContext;
import com.google.maps.OkHttpRequestHandler;
import com.google.maps.PendingResult;
import com.google.maps.RoadsApi;
import com.google.maps.model.SnappedPoint;

import io.reactivex.Single;

import ir.galvalin.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.collections4.ListUtils;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RoadsService {
    // Maximum number of points sent in one snap-to-roads request
    private static final int MAX_REQUEST_POINTS = 100;
    private final GeoApiContext mContext;

    public RoadsService(final Resources source) {
        // The key comes from the google_api_key string resource and is looked up once here.
        mContext = new GeoApiContext.Builder(requestHandlerBuilder())
                .apiKey(source.getString(R.string.google_api_key))
                .build();
    }

    /**
     * With the setting galvalin.api.url (the app's server, as in RetrofitFabric) the Roads API
     * requests go to that server, which answers them by their last path segment ("snapToRoads")
     * inside its {"data": ...} envelope; the envelope is opened here for the Roads API client.
     */
    private static OkHttpRequestHandler.Builder requestHandlerBuilder() {
        final OkHttpRequestHandler.Builder builder = new OkHttpRequestHandler.Builder();
        // Read each time a RoadsService is built; without it, the default handler is returned
        // untouched.
        final String serverUrl = System.getProperty("galvalin.api.url");
        if (serverUrl == null) {
            return builder;
        }
        builder.okHttpClientBuilder().addInterceptor(chain -> {
            final HttpUrl url = chain.request().url();
            // Only the last path segment and the encoded query of the original URL survive: a
            // request ending in /snapToRoads?path=... becomes the server URL plus
            // /snapToRoads?path=.... HttpUrl.get throws if the property is not a valid http or
            // https URL.
            final Response response = chain.proceed(chain.request().newBuilder()
                    .url(HttpUrl.get(serverUrl).newBuilder()
                            .addPathSegment(url.pathSegments().get(url.pathSize() - 1))
                            .encodedQuery(url.encodedQuery())
                            .build())
                    .build());
            // A body can be read only once, so its text is kept and a new body is built from it
            // below.
            final String body = response.body().string();
            // The reply must be a JSON object, or getAsJsonObject throws; without a data member,
            // the full text is passed on.
            final JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), data == null ? body : data.toString()))
                    .build();
        });
        return builder;
    }

    public Single<List<SnappedPoint>> getLatLng(final List<LatLng> latLngList) {

        if (latLngList.isEmpty()) {
            return Single.just(Collections.emptyList());
        }

        // ListUtils.partition gives views of the input; for example, 250 points become batches of
        // 100, 100 and 50.
        final List<List<LatLng>> partitions = ListUtils.partition(latLngList, MAX_REQUEST_POINTS);
        // concatEager subscribes to the batch requests eagerly yet emits their arrays in batch
        // order. toList gathers one array per batch, and the arrays are chained into one flat
        // list, so any failed batch fails the whole result.
        return Single.concatEager(IteratorUtils.asIterable(IteratorUtils.transformedIterator(partitions.iterator(), this::getLatLngImpl)))
                .toList(partitions.size())
                .map(list -> IteratorUtils.toList(
                        IteratorUtils.chainedIterator(
                                IteratorUtils.toList(
                                        IteratorUtils.transformedIterator(list.iterator(), IteratorUtils::arrayIterator)
                                )))
                );

    }

    private Single<SnappedPoint[]> getLatLngImpl(final List<LatLng> latLngList) {

        if (latLngList.isEmpty()) {
            return Single.just(new SnappedPoint[0]);
        }

        return Single.create(emitter -> {
            final com.google.maps.model.LatLng[] localPoints = fromMapsModel(latLngList)
                    .toArray(new com.google.maps.model.LatLng[0]);
            // The false argument turns interpolation off; the request starts only when a callback
            // is set below.
            final PendingResult<SnappedPoint[]> result = RoadsApi.snapToRoads(mContext, false, localPoints);
            final AtomicBoolean disposed = new AtomicBoolean(false);
            // Registered before the request starts, so disposing the Single cancels the pending
            // call.
            emitter.setDisposable(new SnapDisposable(disposed, result));
            result.setCallback(new SnapCallback(emitter));
        });
    }

    private List<com.google.maps.model.LatLng> fromMapsModel(final List<LatLng> gmsList) {
        return IteratorUtils.toList(
                IteratorUtils.transformedIterator(gmsList.iterator(), point -> {
                    return new com.google.maps.model.LatLng(point.latitude, point.longitude);
                }), gmsList.size());
    }

    private List<LatLng> toMapsModel(final List<com.google.maps.model.LatLng> localList) {
        return IteratorUtils.toList(
                IteratorUtils.transformedIterator(localList.iterator(), point -> {
                    return new LatLng(point.lat, point.lng);
                }), localList.size());
    }
}
