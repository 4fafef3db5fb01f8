/*
 * View contract that the presenter drives: timer display, mode switch, error styling, form
 * setters, dialogs and closing. The constants are an extra key plus request and result codes;
 * closeWithResult uses the key and the result code.
 */
package ir.galvalin.geostatus.ui.main.views;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IGeoStatusView extends IBaseMVPView<Void> {
    String GEO_STATUS_ID = "GEO_STATUS_ID";
    int GEO_STATUS_EDIT_REQUEST_CODE = 33;
    int GEO_STATUS_EDITED_RESULT_CODE = 34;
    void updateTimer(int hourCount, int minutesCount);
    void goToTimer(int hourCount, int minuteCount);
    void switchToCreateGeoStatusMode();
    void switchToEditGeoStatusMode();
    void close();
    void closeWithResult();
    void showTimerWrongStatus();
    void hideTimerWrongStatus();
    void setGeoStatusIdChecked(long geoStatusId);
    void setGeoStatusText(String text);
    void showConfirmCloseDialog();
    void showConfirmDeleteDialog();
    void hideKeyboard();
}
