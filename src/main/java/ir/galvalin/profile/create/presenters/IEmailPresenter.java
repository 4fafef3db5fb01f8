/*
 * Base presenter contract extended with a single Next click handler.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IEmailPresenter extends IBasePresenter {
    void onNextClick();
}
