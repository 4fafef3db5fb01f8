package ir.galvalin.mapnew;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Play services' fused location as the tests host it (use with @Config(shadows = ...)): it keeps
 * the callbacks that the app registers, and {@link #deliver} hands them a fix, as the service
 * would; the last fix delivered is the last known one.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocation {

    private static final List<LocationCallback> callbacks = new ArrayList<>();
    private static Location last;

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(last);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.add(callback);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    public static int listeners() {
        return callbacks.size();
    }

    public static void deliver(double lat, double lon) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lon);
        last = location;
        for (LocationCallback callback : new ArrayList<>(callbacks)) {
            callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        }
    }

    @Resetter
    public static void reset() {
        callbacks.clear();
        last = null;
    }
}
