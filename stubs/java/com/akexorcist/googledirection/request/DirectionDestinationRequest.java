// Stand-in for the googledirection library's second request step: waypoints, then the destination.
package com.akexorcist.googledirection.request;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DirectionDestinationRequest {

    private final List<LatLng> points = new ArrayList<>();

    DirectionDestinationRequest(LatLng origin) {
        points.add(origin);
    }

    public DirectionDestinationRequest and(LatLng waypoint) {
        points.add(waypoint);
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        points.add(destination);
        return new DirectionRequest(points);
    }
}
