/*
 * Draws route legs onto a GoogleMap and derives data from the drawn lines. drawSegment(int, Leg,
 * Leg) turns a main leg and an optional side leg into a Segment. Each path gets a polyline plus a
 * duration label marker placed at its middle point, and both are tagged with a SegmentTag.
 * getPathCoords serializes the main polylines of a segment list to JSON. The PolylineManager
 * overload of drawSegment, the two option factories and extendPolyline support a separate bordered
 * line, drawn as two stacked polylines that can be grown point by point.
 */
package ir.galvalin.utils.map.polyline;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.maps.android.collections.PolylineManager;

import ir.galvalin.R;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.utils.map.MapMarkerUtils;

import java.util.ArrayList;
import java.util.List;

public class SegmentUtils
{
    private final Context context;
    private final GoogleMap map;
    private final MapMarkerUtils markerUtils;

    public SegmentUtils(Context context, GoogleMap map, MapMarkerUtils markerUtils)
    {
        this.context = context;
        this.map = map;
        this.markerUtils = markerUtils;
    }

    /**
     * When a side leg is given, it is added to the map before the main leg; both paths share the
     * same position in their tags and differ only in isMain.
     */
    public Segment drawSegment(int position, Leg leg, @Nullable Leg sideLeg)
    {
        Segment.Path side = null;
        if (sideLeg != null)
        {
            side = drawPath(sideLeg, position, false);
        }
        Segment.Path main = drawPath(leg, position, true);

        return Segment.builder()
                .setMain(main)
                .setSide(side)
                .build();
    }

    private Segment.Path drawPath(Leg leg, int position, boolean isMain)
    {
        SegmentTag segTag = SegmentTag.builder()
                .setPosition(position)
                .setIsMain(isMain)
                .build();

        // Main paths use a black line with the black label layout; side paths use the ripple_white
        // color with the white label layout.
        int color;
        int layout;
        if (isMain)
        {
            color = Color.BLACK;
            layout = R.layout.window_polyline_oneline_black;
        }
        else
        {
            color = ContextCompat.getColor(context, R.color.ripple_white);
            layout = R.layout.window_polyline_oneline_white;
        }

        // create polyline options from google direction object
        final PolylineOptions pLineOptions = DirectionConverter.createPolyline(context, leg.getDirectionPoint(), 4, color, true);

        // add polyline into map
        final Polyline polyline = map.addPolyline(pLineOptions);
        polyline.setTag(segTag);

        // The label anchor is the middle vertex by index, not a geometric centroid.
        final LatLng centroid = getPolylineCentroid(polyline);
        final MarkerOptions markerOptions = markerUtils.getPolylineInfoMarkerOptions(
                context,
                centroid,
                layout,
                leg.getDuration().getText());
        final Marker marker = map.addMarker(markerOptions);
        marker.setTag(segTag);

        return Segment.Path.builder()
                .setMarker(marker)
                .setMarkerOptions(markerOptions)
                .setPolyline(polyline)
                .setPolylineOptions(pLineOptions)
                .setSegmentTag(segTag)
                .setDistance(leg.getDistance())
                .setDuration(leg.getDuration())
                .build();
    }

    /**
     * Picks points[size / 2]: five points give index 2, and four points also give index 2, the
     * later of the two middle ones. A polyline with no points makes get throw.
     */
    private LatLng getPolylineCentroid(Polyline polyline) {
        final int middleIndex = polyline.getPoints().size() / 2;
        return polyline.getPoints().get(middleIndex);
    }

    /**
     * Produces a JSON array with one inner array per segment, in list order, each holding lat/lon
     * objects for the main polyline's points; side paths are left out, and an empty segment list
     * gives [].
     */
    public String getPathCoords(final List<Segment> routeSegments)
    {
        final List<List<WaysLatLon>> pathCoords = new ArrayList<>();

        for (final Segment routeSegment : routeSegments)
        {
            final List<WaysLatLon> legCoords = new ArrayList<>();

            for (final LatLng coord : routeSegment.main().polyline().getPoints())
            {
                legCoords.add(WaysLatLon.create(coord.latitude, coord.longitude));
            }

            pathCoords.add(legCoords);
        }

        final Gson gson = new Gson();
        return gson.toJson(pathCoords);
    }

    /**
     * Plain value that Gson serializes into an object with lat and lon fields.
     */
    @AutoValue
    public static abstract class WaysLatLon
    {
        public abstract Double lat();
        public abstract Double lon();

        public static WaysLatLon create(Double lat, Double lon)
        {
            return new AutoValue_SegmentUtils_WaysLatLon(lat, lon);
        }
    }



    /**
     * The border polyline is added first and is 20 wide against the line's 16, so when its z-index
     * is lower it shows 2 on each side of the line; the Pair holds the border first, then the
     * line.
     */
    public Pair<Polyline, Polyline> drawSegment(final PolylineManager.Collection lineCollection,
                                                final Iterable<LatLng> points,
                                                final float lineZIndex, final float borderZIndex)
    {
        return Pair.create(
                lineCollection.addPolyline(createBorderOptions(borderZIndex).addAll(points)),
                lineCollection.addPolyline(createLineOptions(lineZIndex).addAll(points))
        );
    }

    public PolylineOptions createBorderOptions(final float zIndex)
    {
        return new PolylineOptions()
                .color(ContextCompat.getColor(context, R.color.black))
                .width(20)
                .jointType(JointType.ROUND)
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .zIndex(zIndex);
    }

    public PolylineOptions createLineOptions(final float zIndex)
    {
        return new PolylineOptions()
                .color(ContextCompat.getColor(context, R.color.dark_gray))
                .width(16)
                .jointType(JointType.ROUND)
                .startCap(new RoundCap())
                .endCap(new RoundCap())
                .zIndex(zIndex);
    }

    /**
     * Reads the current points, appends the new one and writes the whole list back with setPoints,
     * so the map redraws the line with the added end point.
     */
    public void extendPolyline(final Polyline polyline, final LatLng latLng)
    {
        final List<LatLng> points = polyline.getPoints();
        points.add(latLng);
        polyline.setPoints(points);
    }
}
