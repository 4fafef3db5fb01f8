package ir.galvalin.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.utils.Utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every reply as the {"data": ..., "errors": [...]} envelope and hands on only its data. A
 * reply listing errors fails the call with a GalvaLinApiException carrying them; a body that can't
 * be read as the envelope fails it with one wrapping the parse error.
 */
final class ErrorParsingConverterFactory extends Converter.Factory {
    private final Gson gson;

    ErrorParsingConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(ResponseBase.class, type));
        return body -> {
            final ResponseBase<?> response;
            try {
                response = (ResponseBase<?>) adapter.fromJson(body.charStream());
            } catch (JsonParseException e) {
                throw new GalvaLinApiException(e, "unreadable response: " + e.getMessage());
            } finally {
                body.close();
            }
            if (!Utils.isNullOrEmpty(response.getErrors())) {
                throw new GalvaLinApiException(response.getErrors(), response.getErrorString());
            }
            return response.getData();
        };
    }
}
