/*
 * Android activity that shows the status form, passes every click, text edit and radio change to
 * the presenter, and carries out the presenter's display calls. createPresenter wires it to a
 * GeoStatusPresenter backed by GeoStatusModel and the shared repository instance. The duration is
 * picked in TimerActivity, which is started for a result with the current hours and minutes;
 * onActivityResult reads them back under the same extra keys. The four radio buttons map to
 * GeoStatus ids in both directions, with the trip button as the fallback each way. Saving ends
 * with closeWithResult, which returns the chosen id to the caller.
 */
package ir.galvalin.geostatus.ui.main.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import ir.galvalin.R;
import ir.galvalin.api.entities.GeoStatus;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.geostatus.ui.main.models.GeoStatusModel;
import ir.galvalin.geostatus.ui.main.presenters.GeoStatusPresenter;
import ir.galvalin.geostatus.ui.main.presenters.IGeoStatusPresenter;
import ir.galvalin.geostatus.ui.timer.views.ITimerView;
import ir.galvalin.geostatus.ui.timer.views.TimerActivity;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.StringUtils;

import java.util.Objects;

public class GeoStatusActivity extends BaseMVPActivity<Void, IGeoStatusPresenter> implements IGeoStatusView {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.timer_text)
    TextView timerText;

    @BindView(R.id.set_geostatus)
    TextView editGeoStatus;

    @BindView(R.id.geo_status_text)
    TextView geoStatusText;

    @BindView(R.id.delete_geo_status)
    View deleteGeoStatus;
    @BindView(R.id.geo_status_ids)
    RadioGroup geoStatusIds;
    @BindView(R.id.geo_status_trip)
    RadioButton geoStatusTrip;
    @BindView(R.id.geo_status_group_ride)
    RadioButton geoStatusGroupRide;
    @BindView(R.id.geo_status_crash)
    RadioButton geoStatusCrash;
    @BindView(R.id.geo_status_break)
    RadioButton geoStatusBreak;
    @BindColor(R.color.black)
    int normalColor;
    @BindColor(R.color.red)
    int wrongColor;
    @BindColor(R.color.hint)
    int normalHintColor;
    @BindDrawable(R.drawable.black_rounded_frame)
    Drawable timerNormalFrame;
    @BindDrawable(R.drawable.red_rounded_frame)
    Drawable timerWrongFrame;
    @BindString(R.string.geo_status_edit)
    String editString;
    @BindString(R.string.geo_status_create)
    String createString;

    @BindString(R.string.geo_status_timer_hint)
    String geoStatusTimerHint;

    @BindString(R.string.geo_status_timer_wrong)
    String geoStatusTimerWrong;

    @BindString(R.string.geo_status_close_confirm)
    String geStatusCloseConfirm;

    @BindString(R.string.geo_status_delete_confirm)
    String geoStatusDeleteConfirm;

    /**
     * Built once in setUpView and reused each time the matching confirmation is shown.
     */
    private YesNoDialog closeConfirmDialog;
    private YesNoDialog deleteConfirmDialog;

    @OnClick(R.id.close)
    void onCloseClick() {
        getPresenter().onCloseClick();
    }

    @OnClick(R.id.timer_layout)
    void onTimeLayoutClick() {
        getPresenter().onTimeLayoutClick();
    }

    @OnClick(R.id.set_geostatus)
    void onSetGeoStatusClick() {
        getPresenter().onSetGeoStatusClick(getGeoStatusId(), getGeoStatusText());
    }

    @OnClick(R.id.delete_geo_status)
    void onDeleteClick() {
        getPresenter().onDeleteClick();
    }

    @OnTextChanged(R.id.geo_status_text)
    void onGeoStatusTextChanged() {
        // Any keystroke, including text set from code, marks the form as edited, so closing then
        // asks for confirmation.
        getPresenter().setWasChanged(true);
    }

    @Override
    public void setUpView(Bundle savedInstanceState) {
        super.setUpView(savedInstanceState);
        initDialogs();
        // Radio changes also count as edits; the presenter resets the flag after it fills in a
        // loaded status.
        geoStatusIds.setOnCheckedChangeListener((group, checkedId) -> getPresenter().setWasChanged(true));
    }

    private void initDialogs() {
        // Each dialog is given the presenter handler to run when its confirmation is chosen.
        closeConfirmDialog = YesNoDialog.getInstance(geStatusCloseConfirm, () -> getPresenter().onConfirmClose());
        deleteConfirmDialog = YesNoDialog.getInstance(geoStatusDeleteConfirm, () -> getPresenter().onConfirmDelete());
    }

    @Override
    public IGeoStatusPresenter createPresenter() {
        // The activity serves both as the presenter's view and as the Context that the model
        // passes to the repository.
        return new GeoStatusPresenter(this, new GeoStatusModel(this, GeoStatusRepository.getInstance()));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_geostatus;
    }

    @Override
    public void updateTimer(int hoursCount, int minutesCount) {
        // Hours always get one leading zero, and minutes get one when below 10, so 1 h 5 min shows
        // as 01:05 and 1 h 30 min as 01:30.
        String timerString = minutesCount < 10 ? String.format("0%1$d:0%2$d", hoursCount, minutesCount) : String.format("0%1$d:%2$d", hoursCount, minutesCount);
        timer.setText(timerString);
    }

    @Override
    public void goToTimer(int hourCount, int minuteCount) {
        Intent intent = new Intent(this, TimerActivity.class);
        intent.putExtra("HOUR_COUNT", hourCount);
        intent.putExtra("MINUTE_COUNT", minuteCount);
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, ITimerView.SET_TIMER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 80: timer request code, 81: timer result code
        if (requestCode == ITimerView.SET_TIMER_REQUEST_CODE) {
            // Only the set-timer result code is handled; any other result code returns without
            // touching the counts. requireNonNull rejects a missing result intent, and missing
            // extras read as 0.
            switch (resultCode) {
                case ITimerView.SET_TIMER_RESULT_CODE:
                    getPresenter().onTimerCreateResult(Objects.requireNonNull(data).getIntExtra("HOUR_COUNT", 0), data.getIntExtra("MINUTE_COUNT", 0));
                    return;
                default:
                    return;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void switchToCreateGeoStatusMode() {
        deleteGeoStatus.setVisibility(View.GONE);
        editGeoStatus.setText(createString);
        // Pre-checking trip means a new status starts with a selection, which matches the fallback
        // in getGeoStatusId.
        geoStatusTrip.setChecked(true);
    }

    @Override
    public void switchToEditGeoStatusMode() {
        deleteGeoStatus.setVisibility(View.VISIBLE);
        editGeoStatus.setText(editString);
    }

    @Override
    public void close() {
        hideKeyboard();
        finish();
    }

    @Override
    public void closeWithResult() {
        Intent intent = new Intent();
        // The id is read from the radio buttons at close time, in the same way it was read when
        // saving.
        intent.putExtra(GEO_STATUS_ID, getGeoStatusId());
        setResult(GEO_STATUS_EDITED_RESULT_CODE, intent);
        close();
    }

    @Override
    public void showTimerWrongStatus() {
        // Turns the frame, the timer text and hint, and the caption red, and swaps the caption to
        // the error string; hideTimerWrongStatus restores each of these.
        timer.setBackground(timerWrongFrame);
        timer.setTextColor(wrongColor);
        timer.setHintTextColor(wrongColor);
        timerText.setTextColor(wrongColor);
        timerText.setText(geoStatusTimerWrong);
    }

    @Override
    public void hideTimerWrongStatus() {
        timer.setBackground(timerNormalFrame);
        timer.setTextColor(normalColor);
        timer.setHintTextColor(normalHintColor);
        timerText.setTextColor(normalHintColor);
        timerText.setText(geoStatusTimerHint);
    }

    private long getGeoStatusId() {
        // With nothing checked, the group reports no id, which also falls through to the trip
        // default.
        switch (geoStatusIds.getCheckedRadioButtonId()) {
            case R.id.geo_status_break:
                return GeoStatus.BREAK_ID;
            case R.id.geo_status_crash:
                return GeoStatus.CRASH_ID;
            case R.id.geo_status_group_ride:
                return GeoStatus.GROUP_RIDE_ID;
            case R.id.geo_status_trip:
            default:
                return GeoStatus.TRIP_ID;
        }
    }

    @Override
    public void showConfirmCloseDialog() {
        showDialog(closeConfirmDialog);
    }

    @Override
    public void showConfirmDeleteDialog() {
        showDialog(deleteConfirmDialog);
    }

    /**
     * Ids other than the three listed map to the trip button.
     */
    private RadioButton getRadioButtonByStatusId(long geoStatusId) {
        if (geoStatusId == GeoStatus.GROUP_RIDE_ID)
            return geoStatusGroupRide;
        if (geoStatusId == GeoStatus.CRASH_ID)
            return geoStatusCrash;
        if (geoStatusId == GeoStatus.BREAK_ID)
            return geoStatusBreak;
        return geoStatusTrip;
    }

    private String getGeoStatusText() {
        return StringUtils.emptyIfNull(geoStatusText.getText()).toString();
    }

    @Override
    public void setGeoStatusIdChecked(long geoStatusId) {
        // Skips the call when the matching button is already checked; otherwise checking it fires
        // the group listener, which marks the form as changed.
        if (geoStatusIds.getCheckedRadioButtonId() == getRadioButtonByStatusId(geoStatusId).getId())
            return;
        getRadioButtonByStatusId(geoStatusId).setChecked(true);
    }

    @Override
    public void setGeoStatusText(String text) {
        geoStatusText.setText(text);
    }
}
