/*
 * Base presenter plus Next, Skip and a validation that leaves out length.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface INickPresenter extends IBasePresenter {
    void onNextClick();

    void onSkipClick();

    void validateExceptLength();
}
