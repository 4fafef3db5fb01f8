/*
 * Holds the themes and currencies fetched together at startup; isCorrect reports whether both
 * parts can be used.
 */
package ir.galvalin.splash.models;

import ir.galvalin.api.entities.responses.CurrenciesResponse;
import ir.galvalin.api.entities.responses.ThemesResponse;
import ir.galvalin.utils.Utils;

public class InitialDataResponse {

    private final ThemesResponse themesResponse;
    private final CurrenciesResponse currenciesResponse;

    public InitialDataResponse(ThemesResponse themesResponse, CurrenciesResponse currenciesResponse) {
        this.themesResponse = themesResponse;
        this.currenciesResponse = currenciesResponse;
    }

    public ThemesResponse getThemesResponse() {
        return themesResponse;
    }

    public CurrenciesResponse getCurrenciesResponse() {
        return currenciesResponse;
    }

    /**
     * False if either response is null or if Utils.isNullOrEmpty reports its items; both parts
     * have to pass.
     */
    public boolean isCorrect(){
        return isThemesCorrect() && isCurrencyCorrect();
    }

    private boolean isThemesCorrect() {
        return themesResponse != null && !Utils.isNullOrEmpty(themesResponse.getItems());
    }

    private boolean isCurrencyCorrect() {
        return currenciesResponse != null && !Utils.isNullOrEmpty(currenciesResponse.getItems());
    }
}
