/*
 * Shared screen for selling a bike, adding a price field and a currency spinner to the upload
 * form. onCreate fills the spinner from a string array and attaches a text watcher. Each text
 * change marks the entity modified and sends the new string and cursor data to the presenter,
 * which writes back a formatted string. Spinner selections go to the presenter as lower-case ids,
 * and setCurrency maps ids back by upper-casing them. Bike type, brand and model are read from
 * intent extras.
 */
package ir.galvalin.userbike.sale.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.media.upload.views.BaseUploadActivity;
import ir.galvalin.userbike.sale.presenters.IBaseSaleBikePresenter;
import ir.galvalin.utils.Utils;

import java.util.Locale;
import java.util.Objects;

public abstract class BaseSaleBikeActivity<PresenterClass extends IBaseSaleBikePresenter>
        extends BaseUploadActivity<BikesResponse, PresenterClass>
        implements IBaseSaleBikeView {

    public static final String EXTRA_BIKE_TYPE = "extra_bike_type"; // Bike type
    public static final String EXTRA_BIKE_VENDOR = "extra_bike_vendor"; // Bike brand
    public static final String EXTRA_BIKE_MODEL = "extra_bike_model"; // Bike model

    /**
     * Built in initCurrencySpinner. setCurrency looks items up by the upper-cased id, so the array
     * entries must match that form.
     */
    private ArrayAdapter<CharSequence> currencySpinnerAdapter = null;

    @BindView(R.id.price)
    protected EditText priceView;
    @BindView(R.id.currencySpinner)
    protected Spinner currencySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCurrencySpinner();
        watchPriceChanges();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_base_sale_bike;
    }

    @Override
    public void setUpPresenter() {
        super.setUpPresenter();
        // The BIKE_URI extra is required; if it is missing, the code throws here rather than later
        // when the presenter builds requests.
        getPresenter().setBikeUri(Objects.requireNonNull(getIntent().getStringExtra("BIKE_URI")));
    }

    private void watchPriceChanges() {
        priceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change marks the entity modified, including the presenter's own rewrite
                // and showData's fill. This is why showData resets the flag afterwards.
                getPresenter().setEntityWasModified(true);
                // start is where the change began and count is how many characters were inserted.
                // Their sum is the cursor end the presenter maps onto the formatted string.
                getPresenter().onPriceStringChange(s.toString(), start, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initCurrencySpinner() {
        currencySpinnerAdapter = ArrayAdapter.createFromResource(this,
                R.array.currency_spinner_items, R.layout.item_currency_spinner);
        currencySpinnerAdapter.setDropDownViewResource(R.layout.item_currency_spinner_dropdown);
        currencySpinner.setAdapter(currencySpinnerAdapter);
        currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item text is lower-cased with Locale.ROOT to give the id that
                // Currency.getCurrencyById is asked for.
                String currency = Objects.requireNonNull(currencySpinnerAdapter.getItem(i)).toString();
                getPresenter().onCurrencyIdChange(currency.toLowerCase(Locale.ROOT));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    @Override
    public void setPriceHint(String priceHint) {
        priceView.setHint(priceHint);
    }

    @Override
    public void setPriceFieldMaxLength(int maxLength) {
        Utils.setTextFieldMaxLength(priceView, maxLength);
    }

    @Override
    public String getModel() {
        return getIntent().getStringExtra(EXTRA_BIKE_MODEL);
    }

    @Override
    public String getType() {
        return getIntent().getStringExtra(EXTRA_BIKE_TYPE);
    }

    @Override
    public String getBrand() {
        return getIntent().getStringExtra(EXTRA_BIKE_VENDOR);
    }

    @Override
    public void setPriceStringAndSelection(String priceString, int cursorSelection) {
        // setText fires the watcher again, and the second pass formats to the same string and
        // stops here, which ends the loop.
        if (!priceView.getText().toString().equals(priceString)) {
            priceView.setText(priceString);
            priceView.setSelection(cursorSelection);
        }
    }

    @Override
    public int getPrice() {
        // Parsed from the field on each call, so the price always follows the text currently
        // shown.
        return Currency.getPriceFromString(priceView.getText().toString());
    }

    @Override
    public void setCurrency(String id) {
        // ArrayAdapter.getPosition returns -1 when the upper-cased id is not among the items.
        currencySpinner.setSelection(currencySpinnerAdapter.getPosition(id.toUpperCase(Locale.ROOT)));
    }

    @Override
    public void hideEditButton() {
        edit.setVisibility(View.GONE);
    }
}
