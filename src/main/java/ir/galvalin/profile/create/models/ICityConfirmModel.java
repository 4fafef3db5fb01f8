/*
 * Adds a geo lookup, getCity, to the base model whose getData yields user responses, so one model
 * serves both the city lookup and the profile update.
 */
package ir.galvalin.profile.create.models;

import ir.galvalin.api.entities.responses.GeoResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import rx.Observable;

public interface ICityConfirmModel extends IBaseModel<UsersResponse> {
    Observable<ResponseBase<GeoResponse>> getCity(HashMap<String, String> params);
}
