/*
 * Keypad screen for entering an hours-and-minutes duration. It lays out the digits 1 to 9 in a
 * three-column grid with 0 alone on a full-width last row, and passes the presenter as the
 * adapter's tap listener. Button clicks only forward to the presenter. The presenter calls back to
 * redraw the hour and minute fields, to color the hint and divider, or to finish the activity with
 * or without a result.
 */
package ir.galvalin.geostatus.ui.timer.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.geostatus.ui.timer.models.TimerModel;
import ir.galvalin.geostatus.ui.timer.presenters.ITimerPresenter;
import ir.galvalin.geostatus.ui.timer.presenters.TimerPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

import java.util.ArrayList;

public class TimerActivity extends BaseMVPActivity<Object, ITimerPresenter> implements ITimerView {

    /**
     * Ten keypad cells; index DIGITS_COUNT - 1 is the cell for 0.
     */
    private static final int DIGITS_COUNT = 10;
    /**
     * Used as the grid's span count, which in a vertical grid means three columns.
     */
    private static final int DIGITS_ROWS_COUNT = 3;

    @BindView(R.id.hour)
    protected TextView hour;
    @BindView(R.id.minute)
    protected TextView minute;
    @BindView(R.id.timer_hint)
    protected TextView timerHint;
    @BindView(R.id.timer_divider)
    protected View timerDivider;
    @BindView(R.id.list)
    protected RecyclerView list;
    @BindColor(R.color.list_divider)
    protected int normalColor;
    @BindColor(R.color.red)
    protected int wrongColor;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    @OnClick(R.id.backspace)
    protected void onBackSpaceClick() {
        getPresenter().onBackSpaceClick();
    }

    @OnClick(R.id.ready)
    protected void onReadyClick() {
        getPresenter().onReadyClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = findViewById(R.id.list);
        list.setLayoutManager(createLayoutManager());
        // The presenter doubles as the digit listener, so it must already exist when this line
        // runs.
        list.setAdapter(new DigitsAdapter(createDigits(), getPresenter()));
    }

    /**
     * Produces 1, 2, ... 9 followed by 0, matching a phone keypad order.
     */
    private ArrayList<Integer> createDigits() {
        ArrayList<Integer> digits = new ArrayList<>();

        for (int i = 1; i < DIGITS_COUNT; i++) {
            digits.add(i);
        }
        digits.add(0);

        return digits;
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, DIGITS_ROWS_COUNT);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 9 holds 0. Giving it all three spans puts it alone on the fourth row.
                if (position == DIGITS_COUNT - 1) {
                    return DIGITS_ROWS_COUNT;
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public ITimerPresenter createPresenter() {
        // A preset is used only when both extras are present; missing either one starts an empty
        // timer, and absent values would default to 0.
        if (getIntent().hasExtra(HOUR_COUNT) && getIntent().hasExtra(MINUTE_COUNT)) {
            return new TimerPresenter(this, new TimerModel(), getIntent().getIntExtra(HOUR_COUNT, 0), getIntent().getIntExtra(MINUTE_COUNT, 0));
        } else {
            return new TimerPresenter(this, new TimerModel());
        }
    }

    @Override
    public void showTimeWrongStatus() {
        // The same red goes on the hint text and the divider line; hideTimeWrongStatus restores
        // both to the list divider color.
        timerHint.setTextColor(wrongColor);
        timerDivider.setBackgroundColor(wrongColor);
    }

    @Override
    public void hideTimeWrongStatus() {
        timerHint.setTextColor(normalColor);
        timerDivider.setBackgroundColor(normalColor);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void closeWithResult(int hour, int minute) {
        Intent intent = new Intent();
        intent.putExtra(HOUR_COUNT, hour);
        intent.putExtra(MINUTE_COUNT, minute);
        // Returns the values under the same keys the launch intent uses for a preset, so a result
        // can be passed back in as a later starting value.
        setResult(SET_TIMER_RESULT_CODE, intent);
        finish();
    }

    @Override
    public void updateTimerView(String hour, Spannable minute) {
        this.hour.setText(hour);
        this.minute.setText(minute);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_timer;
    }
}
