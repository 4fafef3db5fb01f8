/*
 * Drives the status screen: on attach it loads the saved status, fills the timer and the form, and
 * chooses create or edit mode. The duration is kept in hoursCount and minutesCount. These are set
 * from the saved end time or from the timer screen's result, and turned back into an end timestamp
 * on save. wasChanged records unsaved edits, so closing asks for confirmation only when there are
 * some. Save and delete are Completables passed to untilDispose, and both report to the view on
 * the main thread.
 */
package ir.galvalin.geostatus.ui.main.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.geostatus.model.GeoStatusWithTime;
import ir.galvalin.geostatus.ui.main.models.IGeoStatusModel;
import ir.galvalin.geostatus.ui.main.views.IGeoStatusView;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.Objects;

import timber.log.Timber;

public class GeoStatusPresenter extends BasePresenter<Void, IGeoStatusView, IGeoStatusModel> implements IGeoStatusPresenter {

    /**
     * Remaining duration as hours plus minutes; when both are zero no duration is set, and saving
     * is refused.
     */
    private int hoursCount = 0;
    private int minutesCount = 0;

    private boolean wasChanged = false;

    public GeoStatusPresenter(IGeoStatusView view, IGeoStatusModel baseModel) {
        super(view, baseModel);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        Optional<GeoStatusWithTime> geoStatusOptional = getModel().getGeoStatus();
        initTimer(geoStatusOptional);
        if (geoStatusOptional.isPresent()) {
            getView().switchToEditGeoStatusMode();
            getView().setGeoStatusIdChecked(geoStatusOptional.get().geoStatusId());
            initData(geoStatusOptional.get());
        } else {
            getView().switchToCreateGeoStatusMode();
        }
    }

    private void initTimer(Optional<GeoStatusWithTime> geoStatusOptional) {
        if (geoStatusOptional.isPresent()) {
            // Milliseconds left until the saved end time, divided by 1000: an end 2 h 5 min ahead
            // gives 7500 seconds. The lines below split the returned minute count, so 125 minutes
            // becomes 2 h and 5 min.
            int remainedSeconds = (int) ((Objects.requireNonNull(geoStatusOptional.get().statusEndTimestamp()) - System.currentTimeMillis()) / 1000);
            int remainedMinutes = GeoStatus.getMinutesFromSeconds(remainedSeconds);
            hoursCount = remainedMinutes / 60;
            minutesCount = remainedMinutes % 60;
        }
        getView().updateTimer(hoursCount, minutesCount);
    }

    private void initData(GeoStatusWithTime geoStatusWithTime) {
        getView().setGeoStatusIdChecked(geoStatusWithTime.geoStatusId());
        getView().setGeoStatusText(geoStatusWithTime.geoStatusText());
        // Reset after the setters, because the checked-change listener and text watcher they
        // trigger mark the form as changed.
        wasChanged = false;
    }

    @Override
    public void onTimeLayoutClick() {
        getView().goToTimer(hoursCount, minutesCount);
    }

    private boolean isTimerEmpty() {
        return hoursCount == 0 && minutesCount == 0;
    }

    @Override
    public void onSetGeoStatusClick(long geoStatusId, String geoStatusText) {
        getView().hideKeyboard();
        validate();
        if (isValid())
            editStatus(geoStatusId, geoStatusText);
    }

    private void editStatus(long geoStatusId, String geoStatusText) {
        if (!Utils.isOnline())
            getView().showNoInternetMessage();

        int durationMinutes = hoursCount * 60 + minutesCount;
        // Example: 1 h 30 min gives 90 minutes, so the end is now plus 5,400,000 ms; the 60L keeps
        // the product in long arithmetic.
        long endTimeStamp = System.currentTimeMillis() + durationMinutes * 60L * 1000L;
        // The wait screen shows on subscribe and hides in doFinally on both success and failure.
        // An error with a message is shown as a toast, and any other error shows the generic
        // message.
        untilDispose(getModel().updateGeoStatus(geoStatusId, geoStatusText, endTimeStamp)
                .doOnSubscribe(disposable -> getView().showWaitScreen())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(getView()::hideWaitScreen)
                .subscribe(() -> getView().closeWithResult(), throwable -> {
                    if (!Utils.isNullOrEmpty(throwable.getMessage())) {
                        getView().showToast(throwable.getMessage());
                    } else {
                        getView().showUnknownErrorMessage();
                    }
                }));
    }

    @Override
    public void onCloseClick() {
        if (wasChanged)
            getView().showConfirmCloseDialog();
        else
            getView().close();
    }

    @Override
    public void onConfirmClose() {
        getView().close();
    }

    @Override
    public void onDeleteClick() {
        getView().showConfirmDeleteDialog();
    }

    @Override
    public void onConfirmDelete() {
        untilDispose(getModel().removeGeoStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe(getView()::close, throwable -> {
                    Timber.e(throwable);
                    getView().showUnknownErrorMessage();
                }));
    }

    @Override
    public void onTimerCreateResult(int hoursCount, int minutesCount) {
        // The form is marked changed even if the picked values equal the old ones. A 0:0 result is
        // still stored, so the next save fails validation, but the displayed timer is left as it
        // was.
        wasChanged = true;
        this.hoursCount = hoursCount;
        this.minutesCount = minutesCount;
        if (!isTimerEmpty()) {
            getView().updateTimer(this.hoursCount, this.minutesCount);
            getView().hideTimerWrongStatus();
        }
    }

    private void validate() {
        if (isTimerEmpty())
            getView().showTimerWrongStatus();
        else
            getView().hideTimerWrongStatus();
    }

    private boolean isValid() {
        return !isTimerEmpty();
    }

    @Override
    public void setWasChanged(boolean wasChanged) {
        this.wasChanged = wasChanged;
    }
}
