/*
 * install() builds the creator from dynamic proxies: map hosts are answered by hostDelegate, whose
 * getMapAsync creates a FakeMap, adds it to maps and posts its delegate to the caller's callback,
 * so a test must idle the main looper before the map reaches the code under test. Each interface
 * the fake implements is a proxy made by proxy(), which answers Object methods and asBinder itself
 * and passes every other call to a Calls handler, with defaultValue for calls that no handler
 * knows. FakeMap records camera moves, shapes and the listeners set through setOn... calls; Shape
 * keeps set... values by property name and answers get... and is... calls from them. Tests act as
 * the map does through marker, click and idle; install() must run before the code under test asks
 * for a map.
 */
package ir.galvalin;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

/**
 * What Play services would hand the app for Google Maps, which this machine lacks: the maps client
 * library asks its creator (cached in com.google.android.gms.maps.internal.zzbz) for map, camera
 * and bitmap delegates; install() puts an in-memory creator there. Its maps keep a camera (moves
 * apply at once and end with camera-idle), markers and polylines with their options and tags, show
 * a box around the camera target that halves with each zoom level, and project every screen pixel
 * onto the camera target.
 */
public final class FakeMaps {

    /** Every map handed out, newest last, with its listeners. */
    public static final List<FakeMap> maps = new ArrayList<>();

    /**
     * Also hands Google Maps' camera update and bitmap descriptor factories the creator's ones:
     * MapsInitializer sets them only once a process.
     */
    public static void install() throws ReflectiveOperationException {
        // Each install starts with no maps, so map() only sees maps made after it.
        maps.clear();
        // The creator's type is found by name, and its proxy answers each of its methods by name.
        Class<?> creatorType = Class.forName("com.google.android.gms.maps.internal.zze");
        Object creator = proxy(creatorType, (method, args) -> {
            switch (method.getName()) {
                case "zzc": // a map fragment's delegate
                case "zza": // a map view's delegate
                    // Calls of these names whose second argument is an Integer get null; the
                    // others get a host delegate answered by hostDelegate.
                    if (args.length == 2 && args[1] instanceof Integer) return null;
                    return proxy(method.getReturnType(), FakeMaps::hostDelegate);
                default: // the camera update and bitmap descriptor factories
                    // Each factory call returns a wrapped {method name, arguments} pair instead of
                    // a real update or descriptor, e.g. newLatLngZoom gives {"newLatLngZoom",
                    // {target, 15f}}; FakeMap.apply reads the camera pairs back.
                    return proxy(method.getReturnType(), (m, a) -> ObjectWrapper.wrap(new Object[]{m.getName(), a}));
            }
        });
        // The field is static, so the creator holds for the whole process until uninstall().
        creatorField().set(null, creator);
        // The factories come from the creator proxy, so their results are the same wrapped pairs
        // that apply reads.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) creatorType.getMethod("zze").invoke(creator));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) creatorType.getMethod("zzf").invoke(creator));
    }

    /** The newest map, or null before the first. */
    public static FakeMap map() {
        return maps.isEmpty() ? null : maps.get(maps.size() - 1);
    }

    /** Takes the creator away again: later maps find no Play services, as before install(). */
    public static void uninstall() throws ReflectiveOperationException {
        creatorField().set(null, null);
    }

    private static Field creatorField() throws ReflectiveOperationException {
        Field creator = Class.forName("com.google.android.gms.maps.internal.zzbz").getDeclaredField("zzcl");
        // Lifts the access check, so the field can be written whatever its visibility.
        creator.setAccessible(true);
        return creator;
    }

    private static Object hostDelegate(Method method, Object[] args) throws Exception {
        switch (method.getName()) {
            case "onCreateView":
                // The first argument is a wrapped inflater; the view is an empty FrameLayout in
                // the inflater's context.
                return ObjectWrapper.wrap(new FrameLayout(((LayoutInflater) ObjectWrapper.unwrap((IObjectWrapper) args[0])).getContext()));
            case "getView":
                // No inflater is passed here, so the test application's context is used.
                return ObjectWrapper.wrap(new FrameLayout(RuntimeEnvironment.getApplication()));
            case "getMapAsync": // the map is handed over on the main thread, once the call has returned
                FakeMap map = new FakeMap();
                maps.add(map);
                // Each call on this map delegate goes to the new FakeMap's call method.
                Object delegate = proxy(Class.forName("com.google.android.gms.maps.internal.IGoogleMapDelegate"), map::call);
                // The callback type is getMapAsync's parameter type; its zza method is looked up
                // with the delegate proxy's single interface as its parameter.
                Method ready = method.getParameterTypes()[0].getMethod("zza", delegate.getClass().getInterfaces()[0]);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ready.invoke(args[0], delegate);
                    } catch (ReflectiveOperationException e) {
                        // A reflection failure surfaces from the posted task as an unchecked
                        // exception.
                        throw new IllegalStateException(e);
                    }
                });
                return null;
            default:
                // Any other host call gets zero, false, null or a do-nothing binder proxy for its
                // return type.
                return defaultValue(method.getReturnType());
        }
    }

    public static final class FakeMap {
        /**
         * A new map's camera: target (0, 0) at zoom 2.
         */
        public LatLng target = new LatLng(0, 0);
        public float zoom = 2;
        /**
         * Shapes add themselves to these lists when created and leave them on remove or clear.
         */
        public final List<Shape> markers = new ArrayList<>();
        public final List<Shape> polylines = new ArrayList<>();
        /** Listener name (CameraIdleListener, MapClickListener...) -> {its binder interface, the listener}. */
        public final Map<String, Object> listeners = new HashMap<>();

        Object call(Method method, Object[] args) throws Exception {
            String name = method.getName();
            switch (name) {
                case "getCameraPosition":
                    // Tilt and bearing are always 0.
                    return new CameraPosition(target, zoom, 0, 0);
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    // The update is the {name, arguments} pair made by the factory proxy in
                    // install().
                    apply((Object[]) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    // A trailing callback argument is told onFinish before idle, so an animation
                    // ends at once.
                    if (args.length > 1) method.getParameterTypes()[args.length - 1].getMethod("onFinish").invoke(args[args.length - 1]);
                    idle();
                    return null;
                case "addMarker":
                    Shape marker = new Shape(markers);
                    // Only the position and title are taken from the options; later set calls on
                    // the marker proxy add more values.
                    marker.values.put("Position", ((MarkerOptions) args[0]).getPosition());
                    marker.values.put("Title", ((MarkerOptions) args[0]).getTitle());
                    return marker.proxy(method.getReturnType());
                case "addPolyline":
                    Shape line = new Shape(polylines);
                    // The points are copied, so later changes to the options' list do not change
                    // the recorded line.
                    line.values.put("Points", new ArrayList<>(((PolylineOptions) args[0]).getPoints()));
                    line.values.put("Color", ((PolylineOptions) args[0]).getColor());
                    return line.proxy(method.getReturnType());
                case "clear":
                    markers.clear();
                    // Both lists are emptied in place; a later remove on a cleared shape finds
                    // nothing to remove.
                    polylines.clear();
                    return null;
                case "getProjection":
                    // The projection reads target and zoom at each call, not when getProjection
                    // was called.
                    return proxy(method.getReturnType(), (m, a) -> {
                        switch (m.getName()) {
                            case "fromScreenLocation":
                                return target;
                            case "toScreenLocation":
                                // Every location maps to screen point (0, 0).
                                return ObjectWrapper.wrap(new Point());
                            default:
                                // Half the box's size in degrees, 180 / 2^zoom: zoom 2 gives 45,
                                // so the box spans target ±45, and zoom 3 gives 22.5. LatLng
                                // clamps latitude to ±90, so at low zooms the box may not be
                                // centred on the target.
                                double half = 180 / Math.pow(2, zoom);
                                LatLng sw = new LatLng(target.latitude - half, target.longitude - half);
                                LatLng ne = new LatLng(target.latitude + half, target.longitude + half);
                                // Corners in VisibleRegion's order: near left (sw), near right,
                                // far left, then far right (ne).
                                return new VisibleRegion(new LatLng(sw.latitude, sw.longitude),
                                        new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude),
                                        ne, new LatLngBounds(sw, ne));
                        }
                    });
                default:
                    // A listener set through setOn...Listener is stored under the name without
                    // setOn, e.g. setOnCameraIdleListener under CameraIdleListener, together with
                    // its parameter type so it can be called reflectively later.
                    if (name.startsWith("setOn") && args != null && args.length == 1) {
                        listeners.put(name.substring(5), new Object[]{method.getParameterTypes()[0], args[0]});
                        return null;
                    }
                    return defaultValue(method.getReturnType());
            }
        }

        private void apply(Object[] update) {
            // update[1] holds the arguments of the factory call.
            Object[] a = (Object[]) update[1];
            switch ((String) update[0]) {
                case "newLatLngZoom":
                    // The zoom arrives boxed as a Float among the proxied call's arguments.
                    zoom = (Float) a[1];
                    target = (LatLng) a[0];
                    break;
                case "newLatLng":
                    target = (LatLng) a[0];
                    break;
                case "zoomTo":
                    zoom = (Float) a[0];
                    break;
                case "newLatLngBounds":
                case "newLatLngBoundsWithSize":
                    // Only the bounds' centre is taken; the zoom stays as it was.
                    target = ((LatLngBounds) a[0]).getCenter();
                    break;
                case "newCameraPosition":
                    target = ((CameraPosition) a[0]).target;
                    zoom = ((CameraPosition) a[0]).zoom;
                    break;
                default: // scrolls and relative zooms leave the camera where it is
            }
        }

        /** The marker whose tag passes the test, or null. */
        public Shape marker(Predicate<Object> tagTest) {
            // Searches markers only; a marker without a tag reaches the test as null, so the test
            // has to accept null.
            return markers.stream().filter(m -> tagTest.test(m.tag())).findFirst().orElse(null);
        }

        /** A tap on the marker: the map's marker-click listener is told; whether it took the tap. */
        public boolean click(Shape marker) throws Exception {
            // A marker-click listener must have been set: without one, listener is null and the
            // call throws.
            Object[] listener = (Object[]) listeners.get("MarkerClickListener");
            Class<?> type = (Class<?>) listener[0];
            // The listener is called reflectively through its binder interface's zza method, with
            // the marker's proxy from self.
            return (Boolean) type.getMethod("zza", Class.forName("com.google.android.gms.internal.maps.zzt")).invoke(listener[1], marker.self);
        }

        /** The camera stopped: the map's camera-idle listener is told, as the map does. */
        public void idle() throws Exception {
            Object[] listener = (Object[]) listeners.get("CameraIdleListener");
            // With no camera-idle listener set, nothing happens.
            if (listener != null) ((Class<?>) listener[0]).getMethod("onCameraIdle").invoke(listener[1]);
        }
    }

    /** A marker or a polyline: its properties by name (Position, Points, Tag...), on its map until removed. */
    public static final class Shape {
        /**
         * Starts with Visible = true; set calls on the proxy add or replace values under the name
         * that follows set.
         */
        public final Map<String, Object> values = new HashMap<>();
        /**
         * The list this shape sits in: its map's markers or polylines.
         */
        private final List<Shape> map;
        private Object self;

        Shape(List<Shape> map) {
            this.map = map;
            map.add(this);
            values.put("Visible", true);
        }

        public Object tag() {
            // The tag is kept wrapped, as the binder passed it; tag() unwraps it.
            return values.get("Tag") == null ? null : ObjectWrapper.unwrap((IObjectWrapper) values.get("Tag"));
        }

        Object proxy(Class<?> type) {
            // The proxy is kept in self, so the equality call below can compare with it.
            self = FakeMaps.proxy(type, (method, args) -> {
                String name = method.getName();
                switch (name) {
                    case "remove":
                        map.remove(this);
                        return null;
                    case "getId":
                        // Built from the shape's identity hash.
                        return "shape" + System.identityHashCode(this);
                    case "zze": // setTag
                        values.put("Tag", args[0]);
                        return null;
                    case "zzk": // getTag
                        return values.get("Tag");
                    case "zzj":
                    case "zzb": // equals and hashCode across the binder
                        // With no arguments the call asks for the hash; with one, it tests
                        // equality against this shape's own proxy.
                        return args == null ? System.identityHashCode(this) : args[0] == self;
                    default:
                        // E.g. setAlpha(0.5f) stores Alpha = 0.5f.
                        if (name.startsWith("set") && args != null && args.length == 1) {
                            values.put(name.substring(3), args[0]);
                            return null;
                        }
                        // getPosition and isVisible read Position and Visible; any other name is
                        // looked up as it stands.
                        String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : name;
                        Object value = values.get(property);
                        // Lists come back as copies, so callers cannot change the recorded points.
                        if (value instanceof List) return new ArrayList<>((List<?>) value);
                        // An unset property gives the return type's default, e.g. 0f for getAlpha.
                        return value != null ? value : defaultValue(method.getReturnType());
                }
            });
            return self;
        }
    }

    interface Calls {
        /**
         * Answers each call that a proxy does not answer itself, and may throw checked exceptions.
         */
        Object call(Method method, Object[] args) throws Exception;
    }

    static Object proxy(Class<?> type, Calls handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    // Object's equals, hashCode and toString are answered by identity; an
                    // interface method of the same name with other parameters falls through to the
                    // handler.
                    if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == Object.class) return self == args[0];
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0) return System.identityHashCode(self);
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) return type.getSimpleName() + "@" + System.identityHashCode(self);
                    break;
                case "asBinder":
                    // There is no real binder behind these proxies.
                    return null;
                default:
            }
            return handler.call(method, args);
        });
    }

    static Object defaultValue(Class<?> type) {
        // Zero or false for the primitives listed here, a do-nothing proxy for binder interfaces,
        // and null for any other type.
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type.isInterface() && android.os.IInterface.class.isAssignableFrom(type)) {
            // The nested proxy answers each call with its own return type's default, so a chain of
            // binder-interface calls keeps returning proxies.
            return proxy(type, (m, a) -> defaultValue(m.getReturnType()));
        }
        return null;
    }

    private FakeMaps() {
    }
}
