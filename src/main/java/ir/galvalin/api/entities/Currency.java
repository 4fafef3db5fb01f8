/*
 * A currency from the server list, with a rate and a display symbol. Static helpers find
 * currencies in the list held by Application, using an id-only equality, and convert prices into
 * the user's currency from Preferences. Conversion multiplies by the user currency's rate and
 * divides by the source currency's rate. The Type enum maps lower-case ids to values, and EMPTY
 * covers null or unknown ids. setChosenCurrency marks exactly one entry of the shared list as
 * checked.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.text.NumberFormat;
import java.util.List;

public class Currency {

    public enum Type {
        RUB, EUR, USD, EMPTY
    }

    /**
     * Integer bounds and step, parsed from the "limit" object. The class is private, so outside
     * code can only hold values returned by getLimit.
     */
    private class Limit {
        private int min;
        private int max;
        private int step;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public int getStep() {
            return step;
        }
    }

    @SerializedName("currency")
    private final String id;
    /**
     * Read from "rate". It is the multiplier or divisor in every conversion below, so a zero rate
     * on a source currency makes the division unbounded.
     */
    @SerializedName("rate")
    private double UsdRate;

    private String symbol;
    @SerializedName("name_full")
    private String nameFull;
    @SerializedName("name_small")
    private String nameSmall;
    private Limit limit;

    public String getId() {
        return id;
    }

    public double getUsdRate() {
        return UsdRate;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getNameFull() {
        return nameFull;
    }

    public String getNameSmall() {
        return nameSmall;
    }

    public Limit getLimit() {
        return limit;
    }

    /**
     * Selection flag for list display. It is not part of JSON mapping intent or equality.
     */
    private boolean isChecked;

    public Type getType() {
        return getTypeById(this.id);
    }

    private static final String DEFAULT_CURRENCY_ID = "usd";
    private static final String USD = "usd";
    private static final String EUR = "eur";
    private static final String RUB = "rub";

    /**
     * Matching is exact and case-sensitive: "usd" gives USD, but "USD", null or any other value
     * gives EMPTY.
     */
    public static Type getTypeById(String id) {
        if (id == null) {
            return Type.EMPTY;
        }
        switch (id) {
            case USD:
                return Type.USD;
            case EUR:
                return Type.EUR;
            case RUB:
                return Type.RUB;
            default:
                return Type.EMPTY;
        }
    }

    /**
     * null and EMPTY both map to "usd". As a result, getTypeById(getIdByType(EMPTY)) returns USD,
     * not EMPTY.
     */
    public static String getIdByType(Type type) {
        if (type == null) {
            return USD;
        }

        switch (type) {
            case USD:
                return USD;
            case EUR:
                return EUR;
            case RUB:
                return RUB;
            default:
                return USD;
        }
    }

    public Currency(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Currency currency = (Currency) o;
        return id.equals(currency.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Returns null when the shared list is null or empty, or when no entry has the id. EMPTY
     * resolves to the "usd" entry.
     */
    public static Currency getCurrencyByType(Type type) {
        if (Utils.isNullOrEmpty(Application.getCurrencies())) {
            return null;
        } else {
            List<Currency> currencies = Application.getCurrencies();
            int index = currencies.indexOf(new Currency(getIdByType(type)));
            if (index < 0) {
                return null;
            }

            return currencies.get(index);
        }
    }

    public static Currency getCurrencyById(String id) {
        return getCurrencyByType(getTypeById(id));
    }

    /**
     * Non-positive prices or an unresolved currency give the zero_price string. For example, with
     * a user rate of 2.0 and a source rate of 0.5, a price of 100 becomes 100 * 2.0 / 0.5 = 400.
     */
    public static String getPriceInUserCurrency(Type type, long price) {
        if (price <= 0) {
            return Application.getContext().getResources().getString(R.string.zero_price);
        }

        Currency currencyToConvert = Currency.getCurrencyByType(type);
        Currency currentUserCurrency = Currency.getCurrentUserCurrency();

        if (currencyToConvert == null || currentUserCurrency == null) {
            return Application.getContext().getResources().getString(R.string.zero_price);
        }

        // The long cast drops any fractional part, so 12.9 becomes 12.
        price = (long) (price * currentUserCurrency.getUsdRate() / currencyToConvert.getUsdRate());
        return String.format("%1$s %2$s", NumberFormat.getInstance().format(price), currentUserCurrency.getSymbol());
    }

    /**
     * Formats the price in the given currency without converting it.
     */
    public static String getPriceString(Type type, int price) {
        if(price <= 0) {
            return Application.getContext().getResources().getString(R.string.zero_price);
        }

        Currency currency = Currency.getCurrencyByType(type);

        if (currency == null) {
            return Application.getContext().getResources().getString(R.string.zero_price);
        }

        return String.format(
                "%1$s %2$s",
                NumberFormat.getInstance().format(price),
                currency.getSymbol());
    }

    /**
     * Converts from the user's own currency to itself, so the rates cancel. The user currency must
     * resolve, because its type is read without a null check.
     */
    public static String getPriceInUserCurrency(int price) {
        Currency currency = Currency.getCurrentUserCurrency();
        return getPriceInUserCurrency(currency.getType(), price);
    }

    /**
     * Zero gives ""; negative prices are still formatted. The user currency must resolve, because
     * its symbol is read without a null check.
     */
    public static String getPriceEditTextString(long price) {
        if(price == 0) {
            return("");
        }

        Currency currency = Currency.getCurrentUserCurrency();

        return String.format(
                "%1$s %2$s",
                NumberFormat.getInstance().format(price),
                currency.getSymbol());
    }

    public static String getPriceStringUnlabeled(long price) {
        if(price == 0) {
            return("");
        }
        return String.format("%1$s", NumberFormat.getInstance().format(price));
    }

    /**
     * The formula matches getPriceInUserCurrency: price * userRate / sourceRate. Here from is the
     * user currency and to is the source. Zero is returned unchanged, an unresolved currency gives
     * 0, and negative prices are converted.
     */
    public static long convertPriceToUserCurrency(Type type, int price) {
        if(price == 0) {
            return price;
        }

        Currency from = getCurrentUserCurrency();
        Currency to = getCurrencyByType(type);
        if (from == null || to == null) {
            return 0;
        }

        return (long)(price * from.getUsdRate()/to.getUsdRate());
    }

    /**
     * Parses whatever digits StringUtils keeps. Any NumberFormatException, including from an empty
     * result or a value beyond int range, gives 0.
     */
    public static int getPriceFromString(String string) {
        try {
            return Integer.parseInt(StringUtils.removeNonDigitSymbols(string));
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Currency getCurrentUserCurrency() {
        return getCurrencyByType(Preferences.loadUserCurrency());
    }

    /**
     * For id "usd" and symbol "$", this gives "(USD) $".
     */
    public String getListString() {
        return String.format(
                "(%1$s) %2$s",
                id.toUpperCase(),
                symbol);
    }

    public void setChecked(boolean bool) {
        this.isChecked = bool;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Clears every flag before setting one, so at most one stays checked. An unknown id resolves
     * through EMPTY to the "usd" entry, and that entry must exist in a non-null list.
     */
    public static void setChosenCurrency(String chosenCurrencyId) {
        List<Currency> currencies = Application.getCurrencies();
        for(int i = 0; i < currencies.size(); i++) {
            currencies.get(i).setChecked(false);
        }
        getCurrencyByType(getTypeById(chosenCurrencyId)).setChecked(true);
    }

    public static String getDefaultCurrencyId() {
        return DEFAULT_CURRENCY_ID;
    }
}
