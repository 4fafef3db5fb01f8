// Stand-in for the googledirection library's converter from route points to map line options.
package com.akexorcist.googledirection.util;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

public class DirectionConverter {

    private DirectionConverter() {
    }

    /** widthDp is in dp and is turned into pixels for the map. */
    public static PolylineOptions createPolyline(Context context, List<LatLng> points, int widthDp, int color, boolean clickable) {
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics());
        return new PolylineOptions()
                .addAll(points)
                .width(width)
                .color(color)
                .clickable(clickable);
    }
}
