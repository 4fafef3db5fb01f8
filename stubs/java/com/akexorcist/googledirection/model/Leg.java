// Stand-in for the googledirection library's leg: the way between two successive given points.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Leg {

    private final List<LatLng> directionPoint;
    private final Info distance;
    private final Info duration;

    public Leg(List<LatLng> directionPoint, Info distance, Info duration) {
        this.directionPoint = directionPoint;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLng> getDirectionPoint() {
        return directionPoint;
    }

    /** Value in metres. */
    public Info getDistance() {
        return distance;
    }

    /** Value in seconds. */
    public Info getDuration() {
        return duration;
    }
}
