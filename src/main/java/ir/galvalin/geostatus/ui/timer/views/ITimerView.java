/*
 * View contract for the timer screen, plus the request code, result code and extra keys shared by
 * the launch and result intents.
 */
package ir.galvalin.geostatus.ui.timer.views;

import android.text.Spannable;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ITimerView extends IBaseMVPView<Object> {

    void showTimeWrongStatus();

    void hideTimeWrongStatus();

    void close();

    void closeWithResult(int hour, int minute);

    void updateTimerView(String hour, Spannable minute);

    int SET_TIMER_REQUEST_CODE = 80;
    int SET_TIMER_RESULT_CODE = 81;

    /**
     * Used both for an optional preset passed in and for the returned result.
     */
    String HOUR_COUNT = "HOUR_COUNT";
    String MINUTE_COUNT = "MINUTE_COUNT";
}
