/*
 * Base presenter plus handlers for Next, both sex choices and the date field.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IDateAndSexPresenter extends IBasePresenter {
    void onNextClick();

    void onMaleClick();

    void onFemaleClick();

    void onDateClick();
}
