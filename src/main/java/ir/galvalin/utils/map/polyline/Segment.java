/*
 * Holds one drawn route leg as an immutable value: a required main path and an optional side path.
 * Each path bundles the map polyline, its info marker, the options used to create them, the leg's
 * distance and duration, and a SegmentTag. The map objects are live handles, so remove() clears
 * both paths from the map. The value objects are never changed in place: setSide, setSegmentTag,
 * setMarker and setPolyline build new copies through toBuilder. Distance, duration and endpoints
 * are all read from the main path.
 */
package ir.galvalin.utils.map.polyline;

import androidx.annotation.Nullable;

import com.akexorcist.googledirection.model.Info;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class Segment
{
    public abstract Builder toBuilder();

    /**
     * Distance and duration come only from the main path; the side path's values are never read
     * here.
     */
    public long distanceValue()
    {
        return main().distance().getValue();
    }
    public long durationValue()
    {
        return main().duration().getValue();
    }

    public abstract Path main();
    @Nullable
    public abstract Path side();

    /**
     * Expects the main polyline to hold at least one point; an empty point list makes get(0)
     * throw.
     */
    public LatLng getFirst()
    {
        return main().polyline().getPoints().get(0);
    }

    public LatLng getLast()
    {
        List<LatLng> points = main().polyline().getPoints();
        return points.get(points.size() - 1);
    }

    /**
     * Removes both polylines and any markers from the map; the Segment value still holds the
     * removed handles afterwards.
     */
    public void remove()
    {
        removePath(main());
        removePath(side());
    }

    private void removePath(Path path)
    {
        if (path == null) return;
        path.polyline().remove();
        if (path.marker() != null)
            path.marker().remove();
    }

    /**
     * Returns a new Segment with the side path replaced; this one is unchanged, and the old side
     * path is not removed from the map.
     */
    public Segment setSide(Path side)
    {
        return toBuilder()
                .setSide(side)
                .build();
    }

    public static Builder builder()
    {
        return new AutoValue_Segment.Builder();
    }

    @AutoValue
    public abstract static class Path
    {
        @Nullable public abstract Marker marker();
        @Nullable public abstract MarkerOptions markerOptions();

        public abstract Polyline polyline();
        public abstract PolylineOptions polylineOptions();

        public abstract Info distance();
        public abstract Info duration();
        public abstract SegmentTag segmentTag();

        abstract Builder toBuilder();

        public static Builder builder()
        {
            return new AutoValue_Segment_Path.Builder();
        }

        public Path setSegmentTag(SegmentTag segmentTag)
        {
            marker().setTag(segmentTag);
            polyline().setTag(segmentTag);
            return toBuilder()
                    .setSegmentTag(segmentTag)
                    .build();
        }

        /**
         * The new marker gets this path's tag before it is stored, so it carries the same position
         * and isMain as the polyline; the previous marker stays on the map.
         */
        public Path setMarker(Marker marker)
        {
            marker.setTag(segmentTag());
            return toBuilder()
                    .setMarker(marker)
                    .build();
        }

        public Path setPolyline(Polyline polyline)
        {
            polyline.setTag(segmentTag());
            return toBuilder()
                    .setPolyline(polyline)
                    .build();
        }

        @AutoValue.Builder
        public abstract static class Builder
        {
            public abstract Builder setMarker(Marker marker);
            public abstract Builder setMarkerOptions(MarkerOptions markerOptions);

            public abstract Builder setPolyline(Polyline polyline);
            public abstract Builder setPolylineOptions(PolylineOptions polylineOptions);

            public abstract Builder setDistance(Info distance);
            public abstract Builder setDuration(Info duration);
            public abstract Builder setSegmentTag(SegmentTag segmentTag);

            public abstract Path build();
        }
    }

    @AutoValue.Builder
    public abstract static class Builder
    {
        public abstract Builder setMain(Path main);
        public abstract Builder setSide(Path side);

        public abstract Segment build();
    }
}
