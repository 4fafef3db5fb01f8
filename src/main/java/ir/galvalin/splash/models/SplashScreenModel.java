/*
 * Supplies the splash screen's network calls, each observed on the Android main thread. One is a
 * user list request; the other pairs the themes and currencies calls into one startup response.
 */
package ir.galvalin.splash.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SplashScreenModel implements ISplashScreenModel {

    @Override
    public Observable<ResponseBase<UsersResponse>> getData(HashMap<String, String> param) {
        return ServiceFabric.getUserServiceOld().getUsers(param).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<InitialDataResponse>> getInitialData(HashMap<String, String> param) {
        // zip waits for one result from each call and combines them; an error from either stream
        // ends the combined stream instead.
        return Observable.zip(
                ServiceFabric.getThemeService().getThemes(param).observeOn(AndroidSchedulers.mainThread()),
                ServiceFabric.getCurrenciesService().getCurrencies(param).observeOn(AndroidSchedulers.mainThread()),
                (themesResponse, currenciesResponse) -> {
                    ResponseBase<InitialDataResponse> responseBase = new ResponseBase<>();
                    // Data is set only when neither response reports errors. Otherwise the themes
                    // errors take priority, and the currencies errors are used only when themes
                    // had none.
                    if (Utils.isNullOrEmpty(themesResponse.getErrors()) && Utils.isNullOrEmpty(currenciesResponse.getErrors())) {
                        responseBase.setData(new InitialDataResponse(themesResponse.getData(), currenciesResponse.getData()));
                    } else if (!Utils.isNullOrEmpty(themesResponse.getErrors())) {
                        responseBase.setErrors(themesResponse.getErrors());
                    } else {
                        responseBase.setErrors(currenciesResponse.getErrors());
                    }
                    return responseBase;
                });
    }
}
