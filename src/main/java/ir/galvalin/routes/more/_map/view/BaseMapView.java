package ir.galvalin.routes.more._map.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

/**
 * Extends the Maps SDK MapView and passes each of its four constructor forms (context, attributes,
 * default style, map options) unchanged to the parent.
 */
public class BaseMapView extends MapView {

    private GoogleMap mGoogleMap;

    private Marker mMarker;

    private Paint mPaintRadar;
    private OnMapReadyCallback mMapReadyCallback;

    public BaseMapView(Context context) {
        super(context);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Used when the view is built in code, where the map options stand in for the attributes XML
     * inflation would supply.
     */
    public BaseMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }
}
