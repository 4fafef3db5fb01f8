/*
 * Read-only shape of a point-list row, shared by the club, company and simple point items, and
 * Parcelable so rows can be saved and restored. subtypeName and description default to null.
 */
package ir.galvalin.routes.pointlistadapter.model;

import android.os.Parcelable;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

public interface IPointListAdapterItem extends Parcelable {
    Id id();
    Media thumbnail();
    String name();
    String address();
    PointType pointType();
    Integer counter();
    Distance distanceFromUser();
    PointPlus point();
    default String subtypeName() { return null; }
    default String description() { return null; }

    /**
     * Marks a row as either a point or a free-ride endpoint. Each factory fills one id and leaves
     * the other null, so a non-null argument makes exactly one of isPoint and isFreeRideEndpoint
     * true, while a null argument makes both false.
     */
    abstract class Id implements Parcelable {
        public abstract Long pointId();
        public abstract Long freeRideEndpointId();

        public boolean isPoint() {
            return pointId() != null;
        }

        public boolean isFreeRideEndpoint() {
            return freeRideEndpointId() != null;
        }

        public static Id createPointId(Long pointId) {
            return new AutoValue_IPointListAdapterItem_Id(pointId, null);
        }

        public static Id createFreeRideEndpointId(Long freeRideEndpointId) {
            return new AutoValue_IPointListAdapterItem_Id(null, freeRideEndpointId);
        }
    }
}
