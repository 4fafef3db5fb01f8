/*
 * Contract for the bike sale form: a presenter reads type, brand, model and price from it, drives
 * the price field's currency, hint, length and caret, and ends it with closeWithResult.
 */
package ir.galvalin.userbike.sale.views;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.media.upload.views.IBaseUploadView;

public interface IBaseSaleBikeView extends IBaseUploadView<BikesResponse> {

    int SALE_BIKE_EDITED_RESULT_CODE = 61;
    /**
     * Request code 60 is used by BikeFragment for both the create-sale and edit-sale screens, and
     * result code 61 reports an edited sale bike.
     */
    int EDIT_SALE_BIKE_REQUEST_CODE = 60;
    public static final String BIKE_URI = "BIKE_URI";

    void closeWithResult(Bike bike);
    String getType();
    String getBrand();
    String getModel();
    void hideEditButton();
    void setCurrency(String currency);
    void setPriceFieldMaxLength(int maxLength);
    void setPriceHint(String hint);
    void setPriceStringAndSelection(String priceAsString, int start);
    int getPrice();
}
