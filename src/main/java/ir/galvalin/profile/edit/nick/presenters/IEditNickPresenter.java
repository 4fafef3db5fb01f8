/*
 * Presenter contract that is also a TextWatcher, so the view can register it directly on its text
 * field.
 */
package ir.galvalin.profile.edit.nick.presenters;

import android.text.TextWatcher;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IEditNickPresenter extends IBasePresenter, TextWatcher {
    void onSaveClick();

    void onCloseClick();
}
