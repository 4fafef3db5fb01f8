// Stand-in for the googledirection library's entry point (com.akexorcist.googledirection), which no
// registry serves at the API the app calls. Routes are computed on the device; no server is asked.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionOriginRequest;

public class GoogleDirection {

    private GoogleDirection() {
    }

    /** The key is kept only to mirror the call; the stand-in asks no server. */
    public static DirectionOriginRequest withServerKey(String serverKey) {
        return new DirectionOriginRequest();
    }
}
