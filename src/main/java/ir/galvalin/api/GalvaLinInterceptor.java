/*
 * An OkHttp interceptor that reshapes each request before passing it down the chain. For PUT,
 * DELETE and non-multipart POST, every query parameter is moved from the URL into a form-encoded
 * body. DELETE also gets a _method=DELETE field. All other requests keep their parameters in the
 * URL. Both paths merge repeated names, so id=1&id=2 becomes a single id entry that holds both
 * values joined by commas.
 */
package ir.galvalin.api;

import ir.galvalin.utils.StringUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Response;

public final class GalvaLinInterceptor implements Interceptor {

    private interface IStringKeyValueConsumer {
        void consume(String key, String value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String requestMethod = chain.request().method();
        if (requestMethod.equals("PUT")) {
            HttpUrl oldUrl = chain.request().url();
            FormBody.Builder formBodyBuilder = convertToFormBodyBuilder(oldUrl);
            return chain.proceed(chain.request()
                    .newBuilder()
                    .url(oldUrl.newBuilder().query("").build())
                    .put(formBodyBuilder.build())
                    .build());
        } else if (requestMethod.equals("DELETE")) {
            HttpUrl oldUrl = chain.request().url();
            FormBody.Builder formBodyBuilder = convertToFormBodyBuilder(oldUrl);
            formBodyBuilder.add("_method", "DELETE");
            return chain.proceed(chain.request()
                    .newBuilder()
                    .url(oldUrl.newBuilder().query("").build())
                    .delete(formBodyBuilder.build())
                    .build());
        } else {
            // Multipart POST bodies are left alone, since swapping in a form body would drop their
            // parts. They fall through to the else branch, which only rebuilds their query.
            if (requestMethod.equals("POST") && !(chain.request().body() instanceof MultipartBody)) {
                HttpUrl oldUrl = chain.request().url();
                FormBody.Builder formBodyBuilder = convertToFormBodyBuilder(oldUrl);
                return chain.proceed(chain.request()
                        .newBuilder()
                        .url(oldUrl.newBuilder().query("").build())
                        .post(formBodyBuilder.build())
                        .build());
            } else {
                // Here the parameters stay in the URL, rebuilt so that repeated names are merged.
                return chain.proceed(chain.request().newBuilder().url(rewriteUrlUsingLists(chain.request().url())).build());
            }
        }
    }

    private FormBody.Builder convertToFormBodyBuilder(HttpUrl oldUrl) {
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        processParameters(oldUrl, formBodyBuilder::add);
        return formBodyBuilder;
    }

    private HttpUrl rewriteUrlUsingLists(HttpUrl oldUrl) {
        HttpUrl.Builder newUrl = oldUrl.newBuilder().query("");
        processParameters(oldUrl, newUrl::addQueryParameter);
        return newUrl.build();
    }

    // Passes each query parameter name once, with all its values joined by commas.
    private void processParameters(HttpUrl oldUrl, IStringKeyValueConsumer consumer) {
        int paramsSz = oldUrl.querySize();
        // The set is sized to the query count because there can be no more distinct names than
        // parameters. A repeated name is skipped because queryParameterValues already returned all
        // of its values at its first occurrence. Output therefore follows the order in which names
        // first appear.
        Set<String> processedNames = new HashSet<>(paramsSz);
        for (int i = 0; i < paramsSz; ++i) {
            String name = oldUrl.queryParameterName(i);
            if (!processedNames.contains(name)) {
                processedNames.add(name);
                String values = StringUtils.joinStringsByComma(oldUrl.queryParameterValues(name));
                consumer.consume(name, values);
            }
        }
    }
}
