/*
 * An OkHttp interceptor that adds the stored access token as an access_token query parameter when
 * one exists. Without a token, the request is rebuilt but sent unchanged.
 */
package ir.galvalin.api;

import ir.galvalin.app.Preferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    private static final String ACCESS_TOKEN = "access_token";

    @Override public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (Preferences.hasAccessToken())
            builder.url(chain.request().url().newBuilder()
                    .addQueryParameter(ACCESS_TOKEN, Preferences.loadAccessToken()).build());
        return chain.proceed(builder.build());
    }
}
