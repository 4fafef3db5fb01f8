/*
 * Adds to the base user model a call that fetches the startup data, themes and currencies, as one
 * response.
 */
package ir.galvalin.splash.models;

import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.HashMap;

import rx.Observable;

public interface ISplashScreenModel extends IBaseModel<UsersResponse> {
    Observable<ResponseBase<InitialDataResponse>> getInitialData(HashMap<String, String> param);
}
