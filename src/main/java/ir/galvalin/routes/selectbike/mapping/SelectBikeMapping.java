/*
 * Wraps a Bike in a BikeItem row. A null bike makes setBike throw NullPointerException.
 */
package ir.galvalin.routes.selectbike.mapping;

import ir.galvalin.api.entities.Bike;
import ir.galvalin.routes.selectbike.adapter.model.BikeItem;

public final class SelectBikeMapping {

    public static BikeItem toListItem(Bike bike) {
        return BikeItem.builder()
                .setBike(bike)
                .build();
    }
}
