/*
 * The base model contract: fetch wrapped data for a map of request parameters as an Rx 1
 * Observable.
 */
package ir.galvalin.ui.mvp.model;

import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public interface IBaseModel<DataClass> {
    @Deprecated
    default Observable<ResponseBase<DataClass>> getData(HashMap<String, String> params) {
        throw new RuntimeException("not implemented");
    }
}
