// Stand-in for the googledirection library's complete request. Instead of asking a directions
// server it joins the origin, the waypoints and the destination by great-circle legs, with a
// duration from an assumed speed for the transport mode, and hands the result to the callback on
// the main thread, as the library does once its answer arrives.
package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DirectionRequest {

    /** Pieces each leg's line is cut into, so that its middle vertex lies halfway along it. */
    private static final int LEG_PIECES = 10;

    private final List<LatLng> points;
    private String transportMode = "driving";
    private String unit = "metric";

    DirectionRequest(List<LatLng> points) {
        this.points = points;
    }

    /** Waypoints are always joined in the order given, which is what the callers ask for. */
    public DirectionRequest optimizeWaypoints(boolean optimize) {
        return this;
    }

    /** A computed straight route has no alternative, so one route is returned either way. */
    public DirectionRequest alternativeRoute(boolean alternative) {
        return this;
    }

    /** Texts are built in the units asked for; their words are not translated. */
    public DirectionRequest language(String language) {
        return this;
    }

    public DirectionRequest transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    public DirectionRequest unit(String unit) {
        this.unit = unit;
        return this;
    }

    public void execute(DirectionCallback callback) {
        Direction direction = new Direction(Collections.singletonList(computeRoute()));
        new Handler(Looper.getMainLooper()).post(() -> callback.onDirectionSuccess(direction));
    }

    private Route computeRoute() {
        List<Leg> legs = new ArrayList<>();
        List<LatLng> overview = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng from = points.get(i);
            LatLng to = points.get(i + 1);
            List<LatLng> line = new ArrayList<>();
            for (int p = 0; p <= LEG_PIECES; p++) {
                line.add(SphericalUtil.interpolate(from, to, (double) p / LEG_PIECES));
            }
            long meters = Math.round(SphericalUtil.computeDistanceBetween(from, to));
            long seconds = Math.round(meters / speedMetersPerSecond());
            legs.add(new Leg(line, new Info(meters, distanceText(meters)), new Info(seconds, durationText(seconds))));
            // Joined legs share their end points; each is listed once.
            overview.addAll(overview.isEmpty() ? line : line.subList(1, line.size()));
        }
        return new Route(legs, overview);
    }

    private double speedMetersPerSecond() {
        double kmPerHour;
        switch (transportMode) {
            case "walking":
                kmPerHour = 5;
                break;
            case "bicycling":
                kmPerHour = 15;
                break;
            case "transit":
                kmPerHour = 30;
                break;
            default:
                kmPerHour = 50;
        }
        return kmPerHour / 3.6;
    }

    private String distanceText(long meters) {
        if ("imperial".equals(unit)) {
            double miles = meters / 1609.344;
            return miles < 0.1 ? Math.round(meters * 3.28084) + " ft" : String.format(Locale.US, "%.1f mi", miles);
        }
        return meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0);
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        String mins = (minutes % 60) + ((minutes % 60) == 1 ? " min" : " mins");
        if (hours == 0) return mins;
        return hours + (hours == 1 ? " hour " : " hours ") + mins;
    }
}
