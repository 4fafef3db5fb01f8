// Stand-in for the googledirection library's first request step: takes the origin.
package com.akexorcist.googledirection.request;

import com.google.android.gms.maps.model.LatLng;

public class DirectionOriginRequest {

    public DirectionDestinationRequest from(LatLng origin) {
        return new DirectionDestinationRequest(origin);
    }
}
