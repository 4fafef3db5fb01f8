/*
 * Presenter contract for the language screen: back navigation and applying a chosen language code.
 */
package ir.galvalin.settings.language.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface ILanguagePresenter extends IBasePresenter {
    void onBackClick();

    void onLanguageChoosed(String language);
}
