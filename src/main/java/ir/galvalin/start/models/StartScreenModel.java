/*
 * Start screen model; getData ignores its params map and returns the old user service's
 * headRequest call, observed on the main thread.
 */
package ir.galvalin.start.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class StartScreenModel extends BaseStartScreenModel<Object> implements IStartScreenModel {

    @Override
    public Observable<ResponseBase<Object>> getData(HashMap params) {
        return ServiceFabric.getUserServiceOld().headRequest().observeOn(AndroidSchedulers.mainThread());
    }
}
