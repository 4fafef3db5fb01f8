package ir.galvalin.mapnew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * The map as the tests host it. Play services can't draw a map here, so this answers the calls
 * that Google Maps' own classes (MapView, SupportMapFragment, GoogleMap, Marker, CameraUpdateFactory,
 * BitmapDescriptorFactory) make to the map renderer: it hands the app's OnMapReadyCallback a
 * GoogleMap, keeps the camera and reports the box it shows, tells the camera-idle listener when a
 * move ends, keeps the markers the app adds and passes a marker click on to the app's listener.
 */
public final class MapHost implements InvocationHandler {

    /** Half the shown box in degrees at zoom 0; halves with each zoom level. */
    private static final double HALF_SPAN_AT_ZOOM_0 = 90;

    public final List<HostMarker> markers = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object map = proxy(IGoogleMapDelegate.class);
    private Object cameraIdleListener;
    private Object markerClickListener;
    private Context context;

    /** Puts a new host under Google Maps' classes; call it before the map's view is created. */
    public static MapHost install() throws ReflectiveOperationException {
        MapHost host = new MapHost();
        Field creator = Class.forName("com.google.android.gms.maps.internal.zzbz").getDeclaredField("zzcl");
        creator.setAccessible(true);
        creator.set(null, host.proxy(Class.forName("com.google.android.gms.maps.internal.zze")));
        CameraUpdateFactory.zza(host.proxy(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(host.proxy(com.google.android.gms.internal.maps.zze.class));
        return host;
    }

    /** The box the map shows now. */
    public LatLngBounds bounds() {
        double half = HALF_SPAN_AT_ZOOM_0 / Math.pow(2, camera.zoom);
        LatLng c = camera.target;
        return new LatLngBounds(new LatLng(c.latitude - half, c.longitude - half),
                new LatLng(c.latitude + half, c.longitude + half));
    }

    /** The shown marker whose tag is of the type and passes the test, or null. */
    public HostMarker marker(Class<?> tagType, Predicate<Object> tagTest) {
        for (HostMarker marker : markers) {
            if (tagType.isInstance(marker.tag()) && tagTest.test(marker.tag())) return marker;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        Class<?> api = method.getDeclaringClass();
        if (api == Object.class) {
            return name.equals("equals") ? self == args[0]
                    : name.equals("hashCode") ? System.identityHashCode(self) : api.getSimpleName();
        }
        for (HostMarker marker : markers) {
            if (marker.delegate == self) return marker.invoke(name, method, args);
        }
        switch (api.getSimpleName()) {
            case "zze":
                if (api.getName().endsWith("internal.maps.zze")) {
                    // A bitmap descriptor: what it was made from.
                    return ObjectWrapper.wrap(args == null ? name : args[0]);
                }
                // The creator of the map's delegates.
                if (method.getReturnType() != void.class && args != null && args.length > 0
                        && args[0] instanceof IObjectWrapper) {
                    context = (Context) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                }
                return method.getReturnType().isInterface() ? proxy(method.getReturnType()) : null;
            case "IMapViewDelegate":
            case "IMapFragmentDelegate":
                return viewDelegate(name, args, method);
            case "ICameraUpdateFactoryDelegate":
                return ObjectWrapper.wrap(cameraUpdate(name, args));
            case "IGoogleMapDelegate":
                return mapCall(name, args, method);
            case "IProjectionDelegate":
                if (name.equals("getVisibleRegion")) {
                    LatLngBounds b = bounds();
                    return new VisibleRegion(new LatLng(b.southwest.latitude, b.southwest.longitude),
                            new LatLng(b.southwest.latitude, b.northeast.longitude),
                            new LatLng(b.northeast.latitude, b.southwest.longitude),
                            new LatLng(b.northeast.latitude, b.northeast.longitude), b);
                }
                return null;
            default:
                return defaultValue(method);
        }
    }

    private Object viewDelegate(String name, Object[] args, Method method) {
        switch (name) {
            case "getView":
                return ObjectWrapper.wrap(new View(context));
            case "onCreateView":
                return ObjectWrapper.wrap(new View(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0])).getContext()));
            case "getMap":
                return map;
            case "getMapAsync":
                // The map calls back on the main thread once it is ready.
                main.post(() -> call(args[0], "zza", map));
                return null;
            default:
                return defaultValue(method);
        }
    }

    private Object mapCall(String name, Object[] args, Method method) {
        switch (name) {
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                moveCamera((IObjectWrapper) args[0]);
                return null;
            case "getProjection":
            case "getUiSettings":
                return proxy(method.getReturnType());
            case "addMarker":
                HostMarker marker = new HostMarker((MarkerOptions) args[0]);
                marker.delegate = proxy(method.getReturnType());
                markers.add(marker);
                return marker.delegate;
            case "clear":
                markers.clear();
                return null;
            case "setOnCameraIdleListener":
                cameraIdleListener = args[0];
                return null;
            case "setOnMarkerClickListener":
                markerClickListener = args[0];
                return null;
            case "getMaxZoomLevel":
                return 21f;
            case "getMinZoomLevel":
                return 2f;
            default:
                return defaultValue(method);
        }
    }

    @SuppressWarnings("unchecked")
    private void moveCamera(IObjectWrapper update) {
        camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap(update)).apply(camera);
        // The map tells the listener once the camera stops.
        main.post(() -> {
            if (cameraIdleListener != null) call(cameraIdleListener, "onCameraIdle");
        });
    }

    private static UnaryOperator<CameraPosition> cameraUpdate(String name, Object[] a) {
        switch (name) {
            case "zoomTo":
                return c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
            case "zoomBy":
            case "zoomByWithFocus":
                return c -> new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
            case "zoomIn":
                return c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
            case "zoomOut":
                return c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            case "newCameraPosition":
                return c -> (CameraPosition) a[0];
            case "newLatLng":
                return c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom":
                return c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                return c -> {
                    LatLngBounds b = (LatLngBounds) a[0];
                    double span = Math.max(b.northeast.latitude - b.southwest.latitude,
                            b.northeast.longitude - b.southwest.longitude);
                    float zoom = (float) Math.floor(Math.log(2 * HALF_SPAN_AT_ZOOM_0 / Math.max(span, 1e-6)) / Math.log(2));
                    return new CameraPosition(b.getCenter(), zoom, c.tilt, c.bearing);
                };
            default:
                return c -> c;
        }
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }

    /** Calls the one method of that name on a listener that Google Maps' classes handed over. */
    private static Object call(Object target, String name, Object... args) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** A marker on the hosted map. */
    public final class HostMarker {
        public final MarkerOptions options;
        public LatLng position;
        public float alpha = 1;
        Object delegate;
        private IObjectWrapper tag;

        HostMarker(MarkerOptions options) {
            this.options = options;
            this.position = options.getPosition();
            this.alpha = options.getAlpha();
        }

        public Object tag() {
            return tag == null ? null : ObjectWrapper.unwrap(tag);
        }

        /** A tap on the marker: the map hands it to the app's marker-click listener. */
        public boolean click() {
            return (Boolean) call(markerClickListener, "zza", delegate);
        }

        Object invoke(String name, Method method, Object[] args) {
            switch (name) {
                case "getId":
                    return "m" + markers.indexOf(this);
                case "remove":
                    markers.remove(this);
                    return null;
                case "getPosition":
                    return position;
                case "setPosition":
                    position = (LatLng) args[0];
                    return null;
                case "setAlpha":
                    alpha = (Float) args[0];
                    return null;
                case "getAlpha":
                    return alpha;
                case "zze":
                    tag = (IObjectWrapper) args[0];
                    return null;
                case "zzk":
                    return tag;
                case "zzj":
                    return args == null ? System.identityHashCode(this) : args[0] == delegate;
                default:
                    return defaultValue(method);
            }
        }
    }
}
