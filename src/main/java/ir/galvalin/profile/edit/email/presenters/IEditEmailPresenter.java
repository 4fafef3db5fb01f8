package ir.galvalin.profile.edit.email.presenters;

import android.text.TextWatcher;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

/**
 * Presenter contract for the email edit screen, also acting as the email field's text watcher.
 */
public interface IEditEmailPresenter extends IBasePresenter, TextWatcher {
    void onSaveClick();

    void onCloseClick();

    void onResendCodeClick();
}
