/*
 * Sale view for editing an existing listing, adding request and result codes and intent extra keys
 * for editing a sale topic at a list position.
 */
package ir.galvalin.userbike.sale.views;

public interface IEditSaleBikeView extends IBaseSaleBikeView {

    public static final int EDIT_SALE_BIKE_TOPIC_REQUEST_CODE = 70;
    public static final int SALE_BIKE_TOPIC_EDITED_RESULT_CODE = 71;
    public static final String EDITED_SALE_BIKE_TOPIC = "EDITED_SALE_BIKE_TOPIC";
    public static final String SALE_BIKE_TOPIC_POSITION = "SALE_BIKE_TOPIC_POSITION";
}
