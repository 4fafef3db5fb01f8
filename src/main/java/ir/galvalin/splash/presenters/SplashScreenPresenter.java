/*
 * Runs the splash startup sequence: initialDataRequest checks connectivity and loads themes and
 * currencies. Then, if a token is stored, it fetches the current user and sends the view to the
 * main or start screen. Each network call overwrites the shared subscription field, so only the
 * latest request is held there. Offline and server errors each end in a view dialog. The view
 * retries by calling initialDataRequest again, which repeats the whole sequence from the theme
 * load.
 */
package ir.galvalin.splash.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Theme;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.splash.models.ISplashScreenModel;
import ir.galvalin.splash.models.InitialDataResponse;
import ir.galvalin.splash.views.ISplashScreenView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class SplashScreenPresenter extends BasePresenter<UsersResponse, ISplashScreenView, ISplashScreenModel> implements ISplashScreenPresenter {


    public SplashScreenPresenter(ISplashScreenView splashScreenView, ISplashScreenModel splashScreenModel) {
        super(splashScreenView, splashScreenModel);
    }

    @Override
    public void getData() {
        // Requests the current user with only the base parameters; this is reached only from
        // getInitialUserData once a token is stored.
        subscription = getModel().getData(createRequestParams())
                .subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error on the stream shows the server dialog instead of routing, so
                        // the retry restarts from initial data.
                        getView().showNoServerConnectionDialog();
                    }

                    @Override
                    public void onNext(ResponseBase<UsersResponse> usersResponseResponseBase) {
                        // The first item of a non-empty list is taken as the user and written to
                        // preferences; a null body or empty list clears the stored user and falls
                        // back to the start screen.
                        if (usersResponseResponseBase.getData() != null && !Utils.isNullOrEmpty(usersResponseResponseBase.getData().getItems())) {
                            Utils.updatePreferencesUserInfo(usersResponseResponseBase.getData().getItems().get(0));
                            getView().goToMainScreen();
                        } else {
                            Preferences.clearCurrentUserPreferences();
                            getView().goToStartScreen();
                        }
                    }
                });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        return APIUtils.createBaseParameters();
    }

    /**
     * Second stage, run only after initial data loaded: offline shows the no-internet dialog, a
     * missing token goes to the start screen without any request, otherwise getData runs.
     */
    private void getInitialUserData(){
        if (Utils.isOnline()) {
            if (Preferences.hasAccessToken()) {
                getData();
            } else {
                getView().goToStartScreen();
            }
        } else {
            getView().showNoInternetDialog();
        }
    }
    @Override
    public void initialDataRequest() {
        // Connectivity is checked first so the offline case gets its own dialog rather than the
        // server error.
        if (Utils.isOnline()) {
            getInitialData();
        } else {
            getView().showNoInternetDialog();
        }
    }

    private void getInitialData() {
        HashMap<String, String> params = new HashMap<>();
        // Count is the only parameter here; unlike getData, no base parameters are added.
        params.put("count", "100");
        subscription = getModel().getInitialData(params).subscribe(new Subscriber<ResponseBase<InitialDataResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().showNoServerConnectionDialog();
            }

            @Override
            public void onNext(ResponseBase<InitialDataResponse> initialDataResponseResponseBase) {
                // A null body or a failed isCorrect check is shown the same way as a transport
                // error.
                if (initialDataResponseResponseBase.getData() != null && initialDataResponseResponseBase.getData().isCorrect()) {
                    // A retry loads them again: the registry starts over from the default theme.
                    Theme.initThemes();
                    Theme.getThemes().addAll(initialDataResponseResponseBase.getData().getThemesResponse().getItems());
                    // Currencies are handed to Application in one call, and the user check runs
                    // only after both lists are stored.
                    Application.setCurrencies(initialDataResponseResponseBase.getData().getCurrenciesResponse().getItems());
                    getInitialUserData();
                } else {
                    getView().showNoServerConnectionDialog();
                }
            }
        });
    }
}
