package ir.galvalin.api;

import ir.galvalin.R;
import ir.galvalin.app.Application;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Builds, on first use, the shared OkHttp client and the three Retrofits of the services. All
 * three talk to the address in the system property galvalin.api.url, or else in the string
 * resource api_base_url. Services may return RxJava 1 or RxJava 2 types; their calls run on the
 * io scheduler of their RxJava.
 * <ul>
 * <li>auth: the base client as it is, for the token request that has no token yet;</li>
 * <li>base: adds the stored access token to every request; replies are read whole, so the old
 * services get the ResponseBase envelope with its errors;</li>
 * <li>error-parsing: adds the token, then GalvaLinInterceptor moves the query of PUT, DELETE and
 * plain POST requests into a form body; replies are unwrapped to their data, and errors in them
 * fail the call with GalvaLinApiException.</li>
 * </ul>
 */
public final class RetrofitFabric {
    private static final String BASE_URL_PROPERTY = "galvalin.api.url";

    private static OkHttpClient baseOkHttpClient;
    private static Retrofit authRetrofit;
    private static Retrofit baseRetrofit;
    private static Retrofit errorParsingRetrofit;

    private RetrofitFabric() {
    }

    /**
     * Logs each request and reply line through Timber.
     */
    public static synchronized OkHttpClient getBaseOkHttpClient() {
        if (baseOkHttpClient == null) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            baseOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .build();
        }
        return baseOkHttpClient;
    }

    public static synchronized Retrofit getAuthRetrofit() {
        if (authRetrofit == null) {
            authRetrofit = createRetrofit(getBaseOkHttpClient(),
                    GsonConverterFactory.create(Application.getGson()));
        }
        return authRetrofit;
    }

    public static synchronized Retrofit getBaseRetrofit() {
        if (baseRetrofit == null) {
            baseRetrofit = createRetrofit(getBaseOkHttpClient().newBuilder()
                            .addInterceptor(new AuthInterceptor())
                            .build(),
                    GsonConverterFactory.create(Application.getGson()));
        }
        return baseRetrofit;
    }

    public static synchronized Retrofit getErrorParsingRetrofit() {
        if (errorParsingRetrofit == null) {
            errorParsingRetrofit = createRetrofit(getBaseOkHttpClient().newBuilder()
                            .addInterceptor(new AuthInterceptor())
                            .addInterceptor(new GalvaLinInterceptor())
                            .build(),
                    new ErrorParsingConverterFactory(Application.getGson()));
        }
        return errorParsingRetrofit;
    }

    private static Retrofit createRetrofit(OkHttpClient client, Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .build();
    }

    private static String getBaseUrl() {
        final String url = System.getProperty(BASE_URL_PROPERTY);
        return url != null ? url : Application.getContext().getString(R.string.api_base_url);
    }
}
