/*
 * Supplies no data: getData returns null rather than an Observable, and the guest presenter's
 * getData never calls it.
 */
package ir.galvalin.guest.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.start.models.BaseStartScreenModel;

import java.util.HashMap;

import rx.Observable;

public class GuestStartScreenModel extends BaseStartScreenModel<Object> implements IGuestStartScreenModel {

    @Override
    public Observable<ResponseBase<Object>> getData(HashMap<String, String> params) {
        return null;
    }
}
