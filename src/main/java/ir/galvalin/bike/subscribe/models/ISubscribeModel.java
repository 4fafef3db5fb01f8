/*
 * Adds one operation to the themes model: sending a subscription request built from a parameter
 * map and emitting the server's response.
 */
package ir.galvalin.bike.subscribe.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.SubscribeResponse;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import rx.Observable;

public interface ISubscribeModel extends IBaseModel<ThemesResponse> {
    Observable<ResponseBase<SubscribeResponse>> subscribeThemes(HashMap<String, String> parameters);
}
