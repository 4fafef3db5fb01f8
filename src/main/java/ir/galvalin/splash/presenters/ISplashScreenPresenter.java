/*
 * Contract the splash view calls to start loading startup data.
 */
package ir.galvalin.splash.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ISplashScreenPresenter extends IBasePresenter {

    void initialDataRequest();
}
