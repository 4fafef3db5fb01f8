/*
 * Calls the sale activity makes on its presenter: the bike uri at setup, spinner currency changes
 * and each price-field edit.
 */
package ir.galvalin.userbike.sale.presenters;

import ir.galvalin.media.upload.presenters.IBaseUploadPresenter;

public interface IBaseSaleBikePresenter extends IBaseUploadPresenter {

    void setBikeUri(String bikeUri);

    void onCurrencyIdChange(String currencyId);

    void onPriceStringChange(String priceString, int cursorPosition, int changeLength);
}
