/*
 * Model for the nickname editor whose getData makes no request and returns null instead of an
 * Observable.
 */
package ir.galvalin.profile.edit.nick.models;

import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class EditNickModel implements IEditNickModel {
    @Override
    public Observable<ResponseBase<Object>> getData(HashMap<String, String> params) {
        return null;
    }
}
