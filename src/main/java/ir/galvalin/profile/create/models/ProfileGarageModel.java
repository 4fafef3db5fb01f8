/*
 * getData returns null instead of an observable. Its presenter's getData does nothing, so the
 * result is not subscribed to.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class ProfileGarageModel implements IProfileGarageModel {
    @Override
    public Observable<ResponseBase<Object>> getData(HashMap<String, String> params) {
        return null;
    }
}
