/*
 * Map filter model whose getData returns null rather than an observable, so callers get no stream.
 */
package ir.galvalin.map.filter.models;

import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class MapFilterModel implements IMapFilterModel {
    @Override
    public Observable<ResponseBase<Object>> getData(HashMap<String, String> requestParams) {
        return null;
    }
}
