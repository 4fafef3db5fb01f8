/*
 * Registers motion sensors and a location provider, funnels each sensor event and location fix
 * from a dedicated background thread into one shared preprocessor, and hands every event drained
 * from it to a processor container along with a screen-rotation remap matrix. The constructor
 * fixes that matrix, starts the thread and builds the processors, passing their data stream to the
 * caller and delivering calibration results on the main thread. start() then registers the sensors
 * and, when both location permissions are granted, a location provider. The started listener fires
 * only once every dynamic sensor in use is connected. stop() releases subscriptions, callbacks,
 * listeners and the thread before notifying the stopped listener.
 */
package ir.galvalin.module.routetracker;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.ArraySet;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ir.galvalin.module.optional.Optional;
import ir.galvalin.module.routetracker.gnss.GnssChooser;
import ir.galvalin.module.routetracker.mapping.SensorEventMapping;
import ir.galvalin.module.routetracker.noplatform.Const;
import ir.galvalin.module.routetracker.noplatform.Utils;
import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorEvent;
import ir.galvalin.module.routetracker.noplatform.processor.EventsPerSecondCountingProcessor;
import ir.galvalin.module.routetracker.noplatform.processor.container.ProcessorContainer;
import ir.galvalin.module.routetracker.noplatform.processor.container.ProcessorSettings;
import ir.galvalin.module.routetracker.preprocessing.TimestampAndOrderPreprocessor;
import ir.galvalin.module.routetracker.utils.CompatConst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class TrackingServiceDelegate {
    private static final String HANDLER_THREAD_NAME = "tracking-service-thread";
    private final Context context;
    private final SensorManager sensorManager;
    private final LocationManager locationManager;
    private final TrackingService.IHooks hooks;
    /**
     * Row-major 3x3 matrix, written only by setAxes in the constructor and passed with every event
     * to the processor container.
     */
    private final float[] orientationMatrix = new float[9];
    private final SensorListener sensorListener = new SensorListener();
    private final IStartedListener startedListener;
    private final ICalibrationListener calibrationListener;
    private final IStoppedListener stoppedListener;
    /**
     * Non-null only while start() is waiting for dynamic sensors to connect; cleared by the
     * callback itself or by stop().
     */
    private SensorManager.DynamicSensorCallback dynamicSensorCallback = null;
    /**
     * Sensor events and location updates are both delivered on this thread's looper, so the
     * preprocessor and the container are fed from this single thread.
     */
    private final HandlerThread handlerThread = new HandlerThread(HANDLER_THREAD_NAME);
    private final Handler handlerThreadHandler;
    private final LocationListener locationListener = new LocationListener();
    /**
     * Assigned during construction, so stop() and dispatchEvent can use it without a null check.
     */
    private ProcessorContainer processorContainer;
    private Disposable calibrationDisposable;
    /**
     * Registered only while no location provider is available; it reruns setupGnss on each
     * providers-changed broadcast.
     */
    private BroadcastReceiver gnssProvidersChangedReceiver = null;
    private final TimestampAndOrderPreprocessor preprocessor = new TimestampAndOrderPreprocessor();
    private final float[] identityMatrix = new float[] {
        1.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f,
        0.0f, 0.0f, 1.0f
    };
    /**
     * Keeps the location metadata hook to a single call, even though setupGnss can run many times
     * from the broadcast receiver.
     */
    private boolean isGnssSensorMetadataWritten = false;

    public TrackingServiceDelegate(
        Context context,
        int screenRotation,
        IStartedListener startedListener,
        ICalibrationListener calibrationListener,
        IStoppedListener stoppedListener,
        Consumer<Flowable<ISensorData<?>>> sensorDataConsumer,
        @Nullable TrackingService.IHooks hooks,
        boolean countEventsPerSecond
    ) {
        this.context = context;
        // A null hooks argument becomes an empty anonymous IHooks relying on its default methods,
        // so later hook calls need no null checks.
        this.hooks = hooks == null ? new TrackingService.IHooks() {} : hooks;
        this.startedListener = startedListener;
        this.stoppedListener = stoppedListener;
        this.calibrationListener = calibrationListener;

        // Must come after hooks is assigned, because setAxes reports the matrix through hooks.
        setAxes(screenRotation);

        // The thread must be running before getLooper is called, because an unstarted
        // HandlerThread has no looper to return.
        handlerThread.start();
        handlerThreadHandler = new Handler(handlerThread.getLooper());
        sensorManager = (SensorManager) Objects.requireNonNull(context.getSystemService(Context.SENSOR_SERVICE));
        locationManager = (LocationManager) Objects.requireNonNull(context.getSystemService(Context.LOCATION_SERVICE));

        // Runs after sensorManager is set, since it checks whether a hardware linear-acceleration
        // sensor exists.
        setupProcessors(sensorDataConsumer, countEventsPerSecond);
    }

    /**
     * Chooses the remap axes that undo the display rotation; for ROTATION_90 the new X axis is the
     * device's minus Y and the new Y is its X. Any other value throws, so construction fails.
     */
    private void setAxes(int screenRotation) {
        int axisX, axisY;

        switch (screenRotation) {
            case Surface.ROTATION_0:
                axisX = SensorManager.AXIS_X;
                axisY = SensorManager.AXIS_Y;
                break;
            case Surface.ROTATION_90:
                axisX = SensorManager.AXIS_MINUS_Y;
                axisY = SensorManager.AXIS_X;
                break;
            case Surface.ROTATION_180:
                axisX = SensorManager.AXIS_MINUS_X;
                axisY = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                axisX = SensorManager.AXIS_Y;
                axisY = SensorManager.AXIS_MINUS_X;
                break;
            default:
                throw new IllegalArgumentException("invalid screen rotation " + screenRotation);
        }
        // Remapping the identity matrix yields the remap matrix itself; for ROTATION_0 it stays
        // the identity.
        SensorManager.remapCoordinateSystem(identityMatrix, axisX, axisY, orientationMatrix);

        // The hook gets a copy, so anything it does to the array cannot alter the matrix applied
        // to events.
        hooks.onDeviceOrientation(Arrays.copyOf(orientationMatrix, orientationMatrix.length));
    }

    private void setupProcessors(Consumer<Flowable<ISensorData<?>>> sensorDataConsumer, boolean countEventsPerSecond) {
        var processors = new ArrayList<>(Const.DEFAULT_PROCESSOR_CLASSES);
        if (countEventsPerSecond) {
            processors.add(EventsPerSecondCountingProcessor.class);
        }
        final boolean hasLinearAccelSensor = deviceHasLinearAccelerationSensor();
        // Without a hardware linear-acceleration sensor, the processors are told to emulate it.
        var settings = ProcessorSettings.builder()
            .setEmulateLinearAcceleration(!hasLinearAccelSensor)
            .build();
        var container = processorContainer = new ProcessorContainer(processors, settings);
        // The caller receives the data stream here, before start() registers any sensor, so no
        // event precedes the subscription.
        sensorDataConsumer.accept(container.observeSensorData());

        // Calibration completion is delivered on the main thread and errors are only logged;
        // doFinally clears the field on completion, error or disposal.
        calibrationDisposable = container.observeCalibration()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> calibrationDisposable = null)
            .subscribe(
                calibrationListener::onCalibrationComplete,
                Timber::e
            );
    }

    private boolean deviceHasLinearAccelerationSensor() {
        return sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null;
    }

    /**
     * Call once after construction; sensors are registered first, then location.
     */
    public void start() {
        setupSensors();
        setupGnss();
    }

    private void setupSensors() {
        final var sensors = makeSensorList();
        for (var sensor : sensors) {
            hooks.onSensorAdd(sensor);
        }

        final int dynamicCount;
        // Ids of the dynamic sensors in use that have not yet been seen as connected.
        final var notConnectedSensors = new ArraySet<Integer>(sensors.size());

        if (CompatConst.HAS_DYNAMIC_SENSORS) {
            dynamicCount = Utils.count(sensors, Sensor::isDynamicSensor);
            for (var sensor : sensors) {
                if (sensor.isDynamicSensor()) {
                    notConnectedSensors.add(sensor.getId());
                }
            }
            // Sensors already present in the dynamic sensor list count as connected.
            for (var connectedSensor : sensorManager.getDynamicSensorList(Sensor.TYPE_ALL)) {
                notConnectedSensors.remove(connectedSensor.getId());
            }
        } else {
            dynamicCount = 0;
        }

        // Starts at once when no dynamic sensors are used or all are connected; for example, with
        // two dynamic sensors of which one is already connected, the set keeps one id and the
        // callback waits for the other.
        if (dynamicCount == 0 || notConnectedSensors.isEmpty()) {
            startedListener.onStarted();
        } else {
            var callback = dynamicSensorCallback = new SensorManager.DynamicSensorCallback() {
                @Override
                public void onDynamicSensorConnected(Sensor sensor) {
                    // Connections of dynamic sensors this delegate does not use leave the set
                    // unchanged.
                    notConnectedSensors.remove(sensor.getId());
                    if (notConnectedSensors.size() == 0) {
                        // The callback removes itself once the set empties, so onStarted is
                        // reported only once.
                        sensorManager.unregisterDynamicSensorCallback(this);
                        dynamicSensorCallback = null;
                        startedListener.onStarted();
                    }
                }
            };
            sensorManager.registerDynamicSensorCallback(callback);
        }

        // Listeners are registered whether or not the started listener has fired yet.
        sensorListener.addSensors(sensors);
    }

    /**
     * Types with no sensor on the device are skipped, so the list holds zero to three sensors in
     * the order linear acceleration, gravity, accelerometer.
     */
    private List<Sensor> makeSensorList() {
        final var sensorTypes = Arrays.asList(
            Sensor.TYPE_LINEAR_ACCELERATION,
            Sensor.TYPE_GRAVITY,
            Sensor.TYPE_ACCELEROMETER
        );
        var sensors = new ArrayList<Sensor>(sensorTypes.size());
        for (var type : sensorTypes) {
            final var sensor = getPreferablyWakeupSensor(type);
            if (sensor != null) {
                sensors.add(sensor);
            }
        }
        return sensors;
    }

    /**
     * The wake-up variant of the type is preferred; otherwise the default non-wake-up sensor is
     * used, and null means the type is absent.
     */
    private @Nullable Sensor getPreferablyWakeupSensor(int type) {
        var sensor = sensorManager.getDefaultSensor(type, true);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(type);
        }
        return sensor;
    }

    /**
     * Runs from start() and again from the providers-changed receiver. Without both fine and
     * coarse location permission it returns without registering the receiver or location updates.
     */
    private void setupGnss() {
        final int locationFinePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        final int locationCoarsePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (locationCoarsePermission != PackageManager.PERMISSION_GRANTED || locationFinePermission != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (!isGnssSensorMetadataWritten) {
            hooks.onNonSensorSourceAdd(SensorEventMapping.LOCATION_SENSOR_TYPE, Const.GNSS_MIN_TIME_US);
            isGnssSensorMetadataWritten = true;
        }

        final Optional<LocationProvider> provider = GnssChooser.getLocationProvider(context);

        // The receiver is registered at most once while no provider is available.
        if (!provider.isPresent() && gnssProvidersChangedReceiver == null) {
            gnssProvidersChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Timber.e("providers changed");
                    setupGnss();
                }
            };
            context.registerReceiver(gnssProvidersChangedReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }

        // Once a provider is found the receiver is no longer needed, so it is removed here.
        if (provider.isPresent() && gnssProvidersChangedReceiver != null) {
            context.unregisterReceiver(gnssProvidersChangedReceiver);
            gnssProvidersChangedReceiver = null;
        }

        if (!provider.isPresent()) {
            return;
        }

        final String providerName = provider.get().getName();
        Timber.i("Using location provider %s", providerName);
        // A minimum distance of zero limits updates only by time; they arrive on the handler
        // thread's looper like sensor events.
        locationManager.requestLocationUpdates(providerName, Const.GNSS_MIN_TIME_MS, 0, locationListener, handlerThread.getLooper());
    }

    /**
     * Releases calibration, processors, dynamic-sensor callback, sensor listener, thread, receiver
     * and location updates, then notifies the stopped listener last.
     */
    public void stop() {
        if (calibrationDisposable != null) {
            calibrationDisposable.dispose();
            calibrationDisposable = null;
        }

        processorContainer.stop();

        if (dynamicSensorCallback != null) {
            sensorManager.unregisterDynamicSensorCallback(dynamicSensorCallback);
            dynamicSensorCallback = null;
        }

        sensorListener.unregister();
        handlerThread.quitSafely();

        if (gnssProvidersChangedReceiver != null) {
            context.unregisterReceiver(gnssProvidersChangedReceiver);
            gnssProvidersChangedReceiver = null;
        }

        locationListener.unregister();

        stoppedListener.onStopped();
    }

    /**
     * Hooks see every drained event, including those the container does not consume; the return
     * value reports whether it was consumed.
     */
    private boolean dispatchEvent(SimpleSensorEvent e) {
        hooks.onSensorData(e);

        return processorContainer.consumeSensorEvent(e, orientationMatrix);
    }

    /**
     * Used by both listeners after each event they add to the preprocessor.
     */
    private void drainPreprocessorSoft() {
        drainPreprocessor(true);
    }

    @SuppressWarnings("unused")
    private void drainPreprocessorHard() {
        drainPreprocessor(false);
    }

    /**
     * Keeps taking events until the preprocessor returns null, passing the soft flag through to
     * each get call.
     */
    private void drainPreprocessor(boolean soft) {
        SimpleSensorEvent e;
        while ((e = preprocessor.get(soft)) != null) {
            final boolean consumed = dispatchEvent(e);

            if (!consumed) {
                // Unconsumed events are only logged with their sensor type; the drain continues.
                Timber.w("event of type " + e.sensorType + " ignored");
            }
        }
    }

    interface IStartedListener {
        void onStarted();
    }

    interface ICalibrationListener {
        void onCalibrationComplete();
    }

    interface IStoppedListener {
        void onStopped();
    }

    /**
     * A single listener instance serves all registered sensors, so one unregister call removes
     * them all.
     */
    private class SensorListener implements SensorEventListener {
        /**
         * Fastest rate with a maximum report latency of zero, delivered on the handler thread.
         */
        void addSensor(Sensor sensor) {
            /* TODO: use different threads for processing events of different sensors? */
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST, 0, handlerThreadHandler);
        }

        void addSensors(Iterable<Sensor> sensors) {
            for (var sensor : sensors) {
                addSensor(sensor);
            }
        }

        void unregister() {
            sensorManager.unregisterListener(TrackingServiceDelegate.this.sensorListener);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Each event is added and the preprocessor drained at once, on the handler thread.
            preprocessor.addSensorEvent(event);
            drainPreprocessorSoft();
        }
    }

    private class LocationListener implements android.location.LocationListener {
        void unregister() {
            locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Location fixes take the same path as sensor events, through the shared preprocessor
            // and the soft drain.
            preprocessor.addLocation(location);
            drainPreprocessorSoft();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
