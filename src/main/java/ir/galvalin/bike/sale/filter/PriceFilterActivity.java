/*
 * Lets the user pick a price range on a range bar in the current user currency and returns it to
 * the caller. The bar runs in fixed steps up to an "infinity" value one step above the currency's
 * maximum, and that top position means no upper bound. Starting pins come from the MIN_PRICE and
 * MAX_PRICE intent extras. On apply, the result intent carries only the bounds that actually limit
 * the range.
 */
package ir.galvalin.bike.sale.filter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.app.Application;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.utils.StringUtils;

import java.text.DecimalFormatSymbols;

public class PriceFilterActivity extends BaseActivity {

    public static final String MIN_PRICE = "MIN_PRICE";
    public static final String MAX_PRICE = "MAX_PRICE";

    /**
     * Callers use this to start the activity; when a result comes back,
     * PRICE_FILTER_CHANGED_RESULT_CODE means "apply" was pressed.
     */
    public static final int PRICE_FILTER_REQUEST_CODE = 55;
    public static final int PRICE_FILTER_CHANGED_RESULT_CODE = 56;

    public static final int MAX_PRICE_IN_EUR = 153000;
    public static final int MAX_PRICE_IN_USD = 153000;
    public static final int MAX_PRICE_IN_RUBLES = 10000000;

    public static final int INTERVAL_IN_EUR = 150;
    public static final int INTERVAL_IN_USD = 150;
    public static final int INTERVAL_IN_RUBLES = 10000;

    /**
     * Current range as a whole multiple of interval, kept in step with the bar by its change
     * listener.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * Max price plus one interval; for RUB that is 10,000,000 + 10,000 = 10,010,000, and for every
     * other currency 153,000 + 150 = 153,150.
     */
    private int infinityValue;
    private int interval;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.price_title)
    protected TextView priceTitle;

    @BindView(R.id.rangebar)
    protected RangeBar rangebar;

    @BindView(R.id.from_text)
    protected TextView fromText;

    @BindView(R.id.to_text)
    protected TextView toText;

    @OnClick(R.id.clear_all)
    public void onClearFilterClick() {
        // Resets the pins to the full range but does not close the screen; the reset is only
        // returned if "apply" is pressed.
        rangebar.setRangePinsByValue(0, infinityValue);
    }

    @OnClick(R.id.apply_filter)
    public void onApplyClick() {
        closeWithResult();
    }

    @OnClick(R.id.back)
    public void onBackButtonClick() {
        // Finishes without calling setResult, so the caller receives the default cancelled result
        // and no price extras.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call returns, and they must be set by
        // then.
        super.onCreate(savedInstanceState);
        Currency currency = Currency.getCurrentUserCurrency();
        priceTitle.setText(Application.getContext().getResources().getString(R.string.price_filter_title, currency.getSymbol()));
        // Must run before adjustRangeBar, which reads infinityValue, interval and the initial
        // prices set here.
        computeInitialValues(currency);
        adjustRangeBar();
    }

    private void adjustRangeBar() {
        rangebar.setTickEnd(infinityValue);
        rangebar.setTickInterval(interval);
        rangebar.setOnRangeBarChangeListener((rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue) -> {
            if (leftPinIndex >= 0) {
                // Prices are pin indexes times the step, e.g. indexes 4 and 10 with step 150 give
                // 600 to 1,500.
                minPrice = leftPinIndex * interval;
                maxPrice = rightPinIndex * interval;
                updatePricesText(minPrice, maxPrice);
            } else {
                // A negative left index is pushed back to 0 while the right pin keeps its value.
                rangebar.setRangePinsByValue(0, rightPinIndex * interval);
            }
        });
        rangebar.setRangePinsByValue(minPrice, maxPrice);
    }

    private void computeInitialValues(Currency currency) {
        infinityValue = getInfinityValue(currency);
        interval = getInterval(currency);
        minPrice = getIntent().getIntExtra(MIN_PRICE, 0);
        // Missing extras mean no lower bound (0) and no upper bound (infinityValue).
        maxPrice = getIntent().getIntExtra(MAX_PRICE, infinityValue);
    }

    private int getInterval(Currency currency) {
        // Only RUB has its own step; every other currency uses the EUR step.
        switch (currency.getType()) {
            case RUB:
                return INTERVAL_IN_RUBLES;
            default:
                return INTERVAL_IN_EUR;
        }
    }

    private int getMaxValue(Currency currency) {
        switch (currency.getType()) {
            case RUB:
                return MAX_PRICE_IN_RUBLES;
            default:
                return MAX_PRICE_IN_EUR;
        }
    }

    private void updatePricesText(int minPrice, int maxPrice) {
        if (minPrice < 0) minPrice = 0;
        fromText.setText(StringUtils.convertIntToString(minPrice));
        // A maximum at or above infinityValue is shown as the locale's infinity symbol instead of
        // a number.
        toText.setText(maxPrice < infinityValue ? StringUtils.convertIntToString(maxPrice) : DecimalFormatSymbols.getInstance().getInfinity());
    }

    private int getInfinityValue(Currency currency) {
        return getMaxValue(currency) + getInterval(currency);
    }

    private void closeWithResult() {
        Intent resultIntent = new Intent();
        // A lower bound of 0 and an upper bound at infinityValue are left out, so the caller sees
        // an absent extra as "no bound".
        if (minPrice > 0)
            resultIntent.putExtra(MIN_PRICE, minPrice);
        if (maxPrice < infinityValue)
            resultIntent.putExtra(MAX_PRICE, maxPrice);
        setResult(PRICE_FILTER_CHANGED_RESULT_CODE, resultIntent);
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_price_filter;
    }
}
