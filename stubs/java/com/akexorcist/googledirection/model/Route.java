// Stand-in for the googledirection library's route: its legs and the line of the whole route.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {

    private final List<Leg> legList;
    private final OverviewPolyline overviewPolyline;

    public Route(List<Leg> legList, List<LatLng> overviewPoints) {
        this.legList = legList;
        this.overviewPolyline = new OverviewPolyline(overviewPoints);
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public static class OverviewPolyline {

        private final List<LatLng> pointList;

        OverviewPolyline(List<LatLng> pointList) {
            this.pointList = pointList;
        }

        public List<LatLng> getPointList() {
            return pointList;
        }
    }
}
