/*
 * Presenter shared by the create and edit sale screens: it tracks the chosen currency, keeps the
 * price field formatted while the user types, and sends the sale request. The constructor takes
 * the user's current currency, and onAttach pushes that currency, a price hint and a max length to
 * the view. Each price edit comes in through onPriceStringChange, which reformats the string and
 * puts the cursor back after the same digits. onSendClick builds a sorted parameter map from the
 * bike uri, the parsed price, the currency, the saved city and the editor blocks, then closes the
 * view with the first returned bike or shows the first error.
 */
package ir.galvalin.userbike.sale.presenters;

import android.os.Bundle;
import android.util.Pair;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.media.upload.presenters.BaseUploadPresenter;
import ir.galvalin.userbike.sale.models.IBaseSaleBikeModel;
import ir.galvalin.userbike.sale.views.IBaseSaleBikeView;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.util.Objects;
import java.util.SortedMap;

import rx.Subscriber;

public abstract class BaseSaleBikePresenter<
        ViewClass extends IBaseSaleBikeView,
        ModelClass extends IBaseSaleBikeModel>
        extends BaseUploadPresenter<BikesResponse, ViewClass, ModelClass>
        implements IBaseSaleBikePresenter {

    /**
     * Limits on the formatted price text, in characters: RUB allows 13 and the others allow 11.
     */
    private static final int RUB_PRICE_FILED_MAX_LENGTH = 13;
    private static final int USD_PRICE_FILED_MAX_LENGTH = 11;
    private static final int EUR_PRICE_FILED_MAX_LENGTH = 11;

    /**
     * Uri of the bike being sold. The activity sets it in setUpPresenter, and the bike id sent to
     * the server is taken from it.
     */
    protected String bikeUri;

    /**
     * Starts as the user's current currency and is replaced on every spinner selection through
     * onCurrencyIdChange.
     */
    private Currency currency;

    public BaseSaleBikePresenter(ViewClass view, ModelClass model) {
        super(view, model);

        this.currency = Currency.getCurrentUserCurrency();
    }

    @Override
    public void setBikeUri(String bikeUri) {
        this.bikeUri = bikeUri;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        getView().setCurrency(currency.getId());

        getView().setPriceHint(Application.getContext().getString(R.string.sale_bike_price_hint));
        // The max length is set from the currency at attach time and again on each currency
        // change.
        getView().setPriceFieldMaxLength(getMaxPriceFieldLength(currency));
    }

    @Override
    public void onSendClick() {
        // When offline, the method returns here without touching isLoading or the subscription.
        if (!Utils.isOnline()) {
            getView().showNoInternetPlaceHolder();
            return;
        }
        getView().showWaitScreen();
        getView().hideKeyboard();
        // isLoading is cleared again in both onError and onNext, so it stays true only while the
        // request is running.
        isLoading = true;

        // The subscription is kept in the inherited field. onCompleted does nothing because onNext
        // and onError already handle both outcomes.
        subscription = getModel().editSaleBike(createSaleBikeParameters())
                .subscribe(new Subscriber<ResponseBase<BikesResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideWaitScreen();
                        isLoading = false;
                        getView().showUnknownErrorMessage();
                    }

                    @Override
                    public void onNext(ResponseBase<BikesResponse> response) {
                        getView().hideWaitScreen();
                        isLoading = false;

                        // Logged for every response, before the code checks whether it holds items
                        // or errors. The value joins type, brand and model with ", ".
                        Bundle params = new Bundle();
                        params.putString("bike", getView().getType() + ", "
                                + getView().getBrand()+ ", " + getView().getModel());
                        Application.getFirebaseAnalytics().logEvent("sell_bike", params);
                        // Items take priority. Errors are shown only when no items came back, and
                        // a response with neither just hides the wait screen.
                        if (response.getData() != null && !Utils.isNullOrEmpty(response.getData().getItems()))
                            getView().closeWithResult(response.getData().getItems().get(0));
                        else if (!Utils.isNullOrEmpty(response.getErrors())) {
                            getView().showToast(response.getErrors().get(0).getName());
                        }
                    }
                });
    }

    /**
     * Always puts bike_id, sale=sell, price, currency and return=object. sell_geo_id is added only
     * when a city id is saved. The upload adapter's block parameters are merged in with the sell_
     * prefix.
     */
    private SortedMap<String, String> createSaleBikeParameters() {
        SortedMap<String, String> params = APIUtils.createBaseParametersSorted();
        params.put("bike_id", StringUtils.getIdFromUri(bikeUri));
        params.put("sale", "sell");
        // The view returns the price already parsed to an int, so separators typed in the field
        // never reach the request.
        params.put("price", StringUtils.convertIntToString(getView().getPrice()));
        params.put("currency", currency.getId());
        String cityId = Preferences.loadUserCityId();
        if (!Utils.isNullOrEmpty(cityId)) {
            params.put("sell_geo_id", cityId);
        }
        params.putAll(APIUtils.createBlockParameters(getAdapter(), "sell_"));
        params.put("return", "object");

        return params;
    }

    @Override
    public void validate() {
    }

    @Override
    public void onCurrencyIdChange(String currencyId) {
        // requireNonNull makes an unknown id throw here instead of leaving currency null for the
        // next send. The max length is then refreshed for the new currency.
        currency = Objects.requireNonNull(Currency.getCurrencyById(currencyId));
        getView().setPriceFieldMaxLength(getMaxPriceFieldLength(currency));
    }

    @Override
    public void onPriceStringChange(String priceString, int cursorPosition, int changeLength) {
        // The whole field is reformatted on every change. The view rewrites the text only when the
        // result differs, which stops the text watcher from looping.
        Pair<String, Integer> fixedStringAndPosition =
                getFixedPriceStringAndCursorPosition(priceString, cursorPosition, changeLength);
        getView().setPriceStringAndSelection(fixedStringAndPosition.first, fixedStringAndPosition.second);
    }

    /**
     * Every currency type other than RUB gets the USD limit.
     */
    private int getMaxPriceFieldLength(Currency currency) {
        switch (currency.getType()) {
            case RUB:
                return RUB_PRICE_FILED_MAX_LENGTH;
            default:
                return USD_PRICE_FILED_MAX_LENGTH;
        }
    }

    /**
     * The typed text is parsed to an int and formatted back without a currency label, so the
     * result depends only on its digits. The old cursor is then mapped onto the new string.
     */
    private Pair<String, Integer> getFixedPriceStringAndCursorPosition(String mainString, int cursorPosition, int changeLength) {
        int newCursorPosition;
        String newPriceString;

        int priceInt = Currency.getPriceFromString(mainString);
        newPriceString = Currency.getPriceStringUnlabeled(priceInt);

        newCursorPosition = getPriceCursorPositionAfterFormatFix(mainString, newPriceString, cursorPosition, changeLength);
        return new Pair<>(newPriceString, newCursorPosition);
    }

    // Finds the first position in the formatted string that has the same digits before it as the cursor had
    private int getPriceCursorPositionAfterFormatFix(String mainString, String newPriceString, int cursorPosition, int changeLength) {
        // Takes the digits before the end of the change, which is start plus the inserted count.
        // The loop returns the smallest i whose prefix of the new string has the same digits. For
        // example, if those digits are "12", a separator right after them stays to the right of
        // the cursor.
        String previousString = StringUtils.removeNonDigitSymbols(mainString.substring(0, cursorPosition + changeLength));
        // The bound is inclusive so the cursor can land after the last character.
        for(int i = 0; i <= newPriceString.length(); i++) {
            String tempString = StringUtils.removeNonDigitSymbols(newPriceString.substring(0, i));
            if (previousString.equals(tempString))
                return i;
        }
        // Reached when no prefix of the new string has the same digits as the old one.
        return 0;
    }

}
