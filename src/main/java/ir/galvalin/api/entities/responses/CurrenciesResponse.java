/*
 * Page of currencies. getItems returns the currencies list as decoded, or null if the payload had
 * none.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Currency;

import java.util.ArrayList;

public class CurrenciesResponse extends BaseListResponse<Currency> {
    private ArrayList<Currency> currencies;

    @Override
    public ArrayList<Currency> getItems() {
        return currencies;
    }
}
