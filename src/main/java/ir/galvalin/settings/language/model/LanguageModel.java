/*
 * Language settings model whose getData ignores its params and returns null instead of an
 * Observable. Any caller that subscribes to the result must handle null.
 */
package ir.galvalin.settings.language.model;

import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class LanguageModel implements ILanguageModel {
    @Override
    public Observable<ResponseBase<PushResponse>> getData(HashMap<String, String> params) {
        return null;
    }
}
