/*
 * Turns keypad taps into a duration of up to one hour digit and two minute digits, and drives the
 * timer view. Digit and backspace events edit hourCount and minuteCount, then onTimerValueChanged
 * redraws both fields and re-runs validation, which toggles the view's wrong-time status. Ready
 * validates again. Only when the total is 1 to 480 minutes does it fold minutes over 59 into hours
 * and return the pair through closeWithResult.
 */
package ir.galvalin.geostatus.ui.timer.presenters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.geostatus.ui.timer.models.ITimerModel;
import ir.galvalin.geostatus.ui.timer.views.ITimerView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;

public class TimerPresenter extends BasePresenter<Object, ITimerView, ITimerModel> implements ITimerPresenter {

    public static final int MINIMUM_TWO_DIGITS_NUMBER = 10;
    private static final int MIN_MINUTES_COUNT = 1;
    private static final int MAX_MINUTES_COUNT = 480;

    /**
     * With keypad entry alone, minuteCount holds every typed digit (0 to 99) while hourCount is 0.
     * Once an hour digit exists, it holds only the last two digits and may exceed 59.
     */
    private int hourCount;
    private int minuteCount;

    public TimerPresenter(ITimerView view, ITimerModel model) {
        super(view, model);
        hourCount = 0;
        minuteCount = 0;
    }

    /**
     * Restores an earlier entry and draws it at once, so the view's text fields must be ready when
     * this constructor runs; validation waits for the first edit or Ready.
     */
    public TimerPresenter(ITimerView view, ITimerModel model, int hourCount, int minuteCount) {
        super(view, model);
        this.hourCount = hourCount;
        this.minuteCount = minuteCount;

        getView().updateTimerView(createHourString(), createMinuteString());
    }

    @Override
    public void getData() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onBackSpaceClick() {
        removeDigit();
        onTimerValueChanged();
    }

    @Override
    public void onCloseClick() {
        getView().close();
    }

    @Override
    public void onReadyClick() {
        // Runs first so the wrong-time status is shown when Ready is pressed on an out-of-range
        // value.
        validate();
        if (isValid()) {
            // Example: hourCount 1 and minuteCount 75 give 2 hours 15 minutes.
            int hour = hourCount + minuteCount / 60;
            int minute = minuteCount % 60;
            getView().closeWithResult(hour, minute);
        }
    }

    @Override
    public void onDigitClick(int digit) {
        addDigit(digit);
        onTimerValueChanged();
    }

    /**
     * Entry shifts left like a calculator: typing 5, 3, 7 gives minutes 5, then 53, then hour 5
     * with minutes 37. A zero typed first keeps the display empty, and digits after the third fall
     * through every branch and are ignored.
     */
    private void addDigit(int digit) {
        if (hourCount == 0 && minuteCount == 0) {
            minuteCount = digit;
            return;
        }

        if (hourCount == 0 && minuteCount > 0 && minuteCount < MINIMUM_TWO_DIGITS_NUMBER) {
            minuteCount = minuteCount * 10 + digit;
            return;
        }

        if (hourCount == 0 && minuteCount >= MINIMUM_TWO_DIGITS_NUMBER) {
            hourCount = minuteCount / 10;
            minuteCount = (minuteCount % 10 * MINIMUM_TWO_DIGITS_NUMBER) + digit;
        }
    }

    /**
     * Reverses addDigit one step: hour 5 with minutes 37 becomes minutes 53, then 5, then empty;
     * with nothing entered it changes nothing.
     */
    private void removeDigit() {
        if (hourCount == 0 && minuteCount > 0 && minuteCount < MINIMUM_TWO_DIGITS_NUMBER) {
            minuteCount = 0;
            return;
        }

        if (hourCount == 0 && minuteCount >= MINIMUM_TWO_DIGITS_NUMBER) {
            minuteCount /= 10;
            return;
        }

        if (hourCount > 0) {
            // Example: hour 5, minutes 37 gives 5 * 10 + 3 = 53 minutes.
            minuteCount = hourCount * 10 + minuteCount / 10;
            hourCount = 0;
        }
    }

    /**
     * Empty when nothing is entered. Values below 10 are zero-padded, and while there is no hour
     * the padding zero gets the hint color: 5 shows as a grey 0 followed by 5.
     */
    private Spannable createMinuteString() {
        if (minuteCount == 0 && hourCount == 0) {
            return new SpannableString("");
        }

        Spannable minuteText = new SpannableString(StringUtils.convertIntToString(minuteCount));
        if (minuteCount < MINIMUM_TWO_DIGITS_NUMBER) {
            minuteText = new SpannableString(String.format("0%1$d", minuteCount));
            if (hourCount == 0) {
                minuteText.setSpan(new ForegroundColorSpan(Application.getContext().getResources().getColor(R.color.hint)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return minuteText;
    }

    private String createHourString() {
        if (hourCount > 0) {
            return StringUtils.convertIntToString(hourCount);
        }

        return "";
    }

    private void onTimerValueChanged() {
        getView().updateTimerView(createHourString(), createMinuteString());

        validate();
    }

    private void validate() {
        if (isValid()) {
            getView().hideTimeWrongStatus();
        } else {
            getView().showTimeWrongStatus();
        }
    }

    /**
     * Checks the raw total, so entering 7 then 5 with no hour counts as 75 minutes; the range 1 to
     * 480 is inclusive at both ends.
     */
    private boolean isValid() {
        int minutes = hourCount * 60 + minuteCount;
        return 1 <= minutes && minutes <= MAX_MINUTES_COUNT;
    }
}
