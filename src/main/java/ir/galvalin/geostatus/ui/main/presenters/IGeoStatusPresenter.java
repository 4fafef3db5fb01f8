/*
 * View-facing presenter contract: one handler per user action on the status screen, plus the timer
 * screen's result callback and a setter for the unsaved-edit flag.
 */
package ir.galvalin.geostatus.ui.main.presenters;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IGeoStatusPresenter extends IBasePresenter {

    void onTimeLayoutClick();

    void onSetGeoStatusClick(long geoStatusId, String geoStatusText);

    void onCloseClick();

    void onConfirmClose();

    void onDeleteClick();

    void onConfirmDelete();

    void onTimerCreateResult(int hoursCount, int minutesCount);

    void setWasChanged(boolean wasChanged);
}
