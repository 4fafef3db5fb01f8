/*
 * Runs route tracking as an Android foreground service, driven through static methods that share
 * state with the running instance. start checks device features, stores the hooks and debug flag
 * statically, then launches the service with its settings as Intent extras. onStartCommand unpacks
 * them, posts the ongoing notification, takes a partial wake lock and hands a sensor-data consumer
 * to a TrackingServiceDelegate. Results flow back through static subjects: start events, the
 * running flag, and a stop signal completed in onDestroy, which also releases resources and resets
 * the session state.
 */
package ir.galvalin.module.routetracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PowerManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.ReplaySubject;

import ir.galvalin.module.routetracker.noplatform.Utils;
import ir.galvalin.module.routetracker.noplatform.model.ISensorData;
import ir.galvalin.module.routetracker.noplatform.model.ISimpleConsumerSensorEvent;
import ir.galvalin.module.routetracker.noplatform.model.SimpleSensorType;
import ir.galvalin.module.routetracker.noplatform.model.StartEvent;
import ir.galvalin.module.routetracker.utils.CompatConst;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class TrackingService
    extends Service {

  /**
   * Running means a delegate exists; it is set in onStartCommand and cleared in onDestroy, so this
   * stays false between start returning and the service receiving its intent.
   */
  public static boolean isRunning() {return delegate != null;}

  @NonNull
  public static Observable<Boolean> observeRunning() {
    return runningStateSubject;
  }

  @NonNull
  public static Observable<StartEvent> start(
      @NonNull Context c,
      int screenRotation,
      @StringRes int notificationChannelName,
      @StringRes int notificationText,
      @DrawableRes int notificationIconRes,
      @NonNull ISensorDataConsumerProvider consumerProvider) {
    return start(
        c,
        screenRotation,
        notificationChannelName,
        notificationText,
        notificationIconRes,
        consumerProvider,
        null,
        false);
  }

  @NonNull
  public static Observable<StartEvent> start(
      @NonNull Context context,
      int screenRotation,
      @StringRes int notificationChannelName,
      @StringRes int notificationText,
      @DrawableRes int notificationIconRes,
      @NonNull ISensorDataConsumerProvider consumerProvider,
      @Nullable IHooks hooks,
      boolean areDebugProcessorsEnabled) {

    // startSubject stays non-null until calibration completes or the service is destroyed, so a
    // second start in that window throws; after calibration a second start goes through, and its
    // service command fails the new subject.
    if (startSubject != null)
      throw new IllegalStateException("is already running");

    var deviceFeatureError = checkRequiredFeatures(context);

    // A missing feature is reported through the returned Observable instead of thrown, and no
    // static state is touched.
    if (deviceFeatureError != null)
      return Observable.error(deviceFeatureError);

    // The subject exists before the service launches, and it replays, so events emitted before the
    // caller subscribes still reach it.
    startSubject = ReplaySubject.create();
    TrackingService.hooks = hooks;
    TrackingService.areDebugProcessorsEnabled = areDebugProcessorsEnabled;

    ContextCompat.startForegroundService(
        context,
        new Intent(context, TrackingService.class)
            .putExtra(SCREEN_ROTATION_EXTRA, screenRotation)
            .putExtra(NOTIFICATION_CHANNEL_NAME, notificationChannelName)
            .putExtra(NOTIFICATION_TEXT_EXTRA, notificationText)
            .putExtra(NOTIFICATION_ICON_RES_EXTRA, notificationIconRes)
            .putExtra(DATA_CONSUMER_EXTRA, consumerProvider));
    return startSubject;
  }

  @Nullable
  public static DeviceFeatureError checkRequiredFeatures(@NonNull Context context) {
    final var pm = context.getPackageManager();

    // Returns the first missing feature in list order; a device lacking both accelerometer and GPS
    // gets an error that names the accelerometer.
    for (final var requiredFeatureName : REQUIRED_FEATURES)
      if (!pm.hasSystemFeature(requiredFeatureName))
        return new DeviceFeatureError(requiredFeatureName);

    return null;

  }

  @NonNull
  public static Completable stop() {
    // With no session there is nothing to stop, so the Completable completes at once.
    if (delegate == null)
      return Completable.complete();

    // Repeated calls while a stop is pending share one subject, which onDestroy completes.
    if (stopSubject != null)
      return stopSubject;

    CompletableSubject subject = stopSubject = CompletableSubject.create();
    delegate.stop();
    return subject;
  }

  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    // A start that arrives while a session runs fails the pending start subject and leaves the
    // running session alone.
    if (checkNotRunning(startId))
      return START_NOT_STICKY;

    // The return value START_REDELIVER_INTENT means a restarted service receives this same intent
    // again, so every setting has to travel in the extras.
    Bundle extras = Objects.requireNonNull(intent.getExtras());


    int screenRotation = extras.getInt(SCREEN_ROTATION_EXTRA);
    // These resource ids are stored statically because ensureNotificationChannelCreated and
    // buildNotification read them next, so these assignments must come first.
    TrackingService.notificationChannelNameRes = (Integer) extras.get(NOTIFICATION_CHANNEL_NAME);
    TrackingService.notificationTextRes = (Integer) extras.get(NOTIFICATION_TEXT_EXTRA);
    TrackingService.notificationIconRes = (Integer) extras.get(NOTIFICATION_ICON_RES_EXTRA);

    ISensorDataConsumerProvider consumerProvider =
        Objects.requireNonNull(extras.getParcelable(DATA_CONSUMER_EXTRA));

    ensureNotificationChannelCreated();

    // Newer platforms use the three-argument overload with the manifest-declared service type;
    // older ones use the two-argument form.
    if (CompatConst.CAN_USE_FOREGROUND_SERVICE_TYPE)
      startForeground(
          TRACKING_SERVICE_NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    else
      startForeground(TRACKING_SERVICE_NOTIFICATION_ID, buildNotification());

    acquireWakeLock();


    Consumer<Flowable<ISensorData<?>>> consumer =
        Utils.wrapUncheckedWithValue(consumerProvider::provide);

    // Only a consumer that implements AutoCloseable is kept, so that onDestroy can close it.
    if (consumer instanceof AutoCloseable)
      this.closeableConsumer = (AutoCloseable) consumer;

    TrackingService.delegate = new TrackingServiceDelegate(
        this,
        screenRotation,
        () -> {
          // First delegate callback: publishes the running flag and a STARTED event to the pending
          // start caller, if there is one.
          runningStateSubject.onNext(true);
          if (startSubject != null)
            startSubject.onNext(StartEvent.STARTED);
        },
        () -> {
          // Second callback: copies the subject to a local, emits CALIBRATION_COMPLETE, completes
          // it, then clears startSubject so start may be called again.
          var subject = startSubject;
          if (subject != null) {
            subject.onNext(StartEvent.CALIBRATION_COMPLETE);
            subject.onComplete();
          }
          startSubject = null;
        },
        this::stopSelf,
        consumer,
        hooks,
        areDebugProcessorsEnabled);

    delegate.start();

    // The delegate now holds the hooks, so the static reference is dropped; later commands see
    // null unless start sets it again.
    hooks = null;
    return START_REDELIVER_INTENT;
  }

  private boolean checkNotRunning(int startId) {
    if (isRunning()) {
      if (startSubject != null)
        startSubject.onError(new IllegalStateException("is already running"));
      return true;
    }

    return false;
  }

  private void ensureNotificationChannelCreated() {

    if (!CompatConst.HAS_NOTIFICATION_CHANNELS)
      return;

    NotificationManagerCompat.from(this)
        .createNotificationChannel(new NotificationChannel(
            TRACKING_SERVICE_NOTIFICATION_CHANNEL_ID,
            getString(notificationChannelNameRes),
            NotificationManager.IMPORTANCE_MIN));
  }

  @NonNull
  private Notification buildNotification() {
    // Minimum priority and the ongoing flag keep the required foreground notification quiet and
    // prevent the user from swiping it away.
    return new NotificationCompat.Builder(this, TRACKING_SERVICE_NOTIFICATION_CHANNEL_ID)
        .setContentText(getString(notificationTextRes))
        .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
        .setSmallIcon(notificationIconRes)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_MIN)
        .build();
  }

  private void acquireWakeLock() {
    // The guard stops a second call on the same instance from taking another lock; a partial lock
    // keeps the CPU running while the screen is off.
    if (wakeLock != null)
      return;

    PowerManager pm = Objects.requireNonNull(
        (PowerManager) getSystemService(POWER_SERVICE));

    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
    wakeLock.acquire();
  }

  @Override
  public void onDestroy() {
    // The order matters: observers see running become false and the stop caller completes before
    // resources are released and the statics are cleared.
    runningStateSubject.onNext(false);
    if (stopSubject != null)
      stopSubject.onComplete();
    Objects.requireNonNull(wakeLock).release();
    if (closeableConsumer != null)
      Utils.wrapUnchecked(() -> closeableConsumer.close());
    clearState();
  }

  private void clearState() {
    // Resets session state so the next start is accepted and isRunning reports false;
    // runningStateSubject is final and keeps its last value, false.
    stopSubject = null;
    delegate = null;
    startSubject = null;
    wakeLock = null;
    areDebugProcessorsEnabled = false;
    notificationChannelNameRes = 0;
    notificationTextRes = 0;
    notificationIconRes = 0;
    closeableConsumer = null;
  }

  /**
   * A session needs both features; start refuses to launch the service on a device that lacks
   * either one.
   */
  @NonNull
  private static final List<String> REQUIRED_FEATURES =
      Arrays.asList(PackageManager.FEATURE_SENSOR_ACCELEROMETER, PackageManager.FEATURE_LOCATION_GPS);

  private static final int TRACKING_SERVICE_NOTIFICATION_ID = 0x3FFF;

  private static final String TRACKING_SERVICE_NOTIFICATION_CHANNEL_ID =
      "TRACKING_SERVICE_NOTIFICATION_ID";

  private static final String SCREEN_ROTATION_EXTRA = "SCREEN_ROTATION_EXTRA";
  private static final String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
  private static final String NOTIFICATION_TEXT_EXTRA = "NOTIFICATION_TEXT_EXTRA";
  private static final String NOTIFICATION_ICON_RES_EXTRA = "NOTIFICATION_ICON_RES_EXTRA";

  private static final String DATA_CONSUMER_EXTRA = "DATA_CONSUMER_EXTRA";
  private static final String WAKE_LOCK_TAG = "ir.galvalin.module.tracker:TRACKING_LOCK";

  /**
   * Static fields carry settings from the static start call into the service instance; the
   * instance fields below belong to a single service object.
   */
  private static boolean areDebugProcessorsEnabled = false;

  private static int notificationChannelNameRes = 0;
  private static int notificationTextRes = 0;
  private static int notificationIconRes = 0;

  @Nullable
  private static TrackingServiceDelegate delegate = null;

  @Nullable
  private static IHooks hooks = null;

  @NonNull
  private static final BehaviorSubject<Boolean> runningStateSubject = BehaviorSubject.createDefault(false);

  /**
   * A ReplaySubject, so a subscriber that joins late still receives STARTED and
   * CALIBRATION_COMPLETE in order.
   */
  @Nullable
  private static ReplaySubject<StartEvent> startSubject = null;

  @Nullable
  private static CompletableSubject stopSubject = null;

  @Nullable
  private PowerManager.WakeLock wakeLock = null;

  @Nullable
  private AutoCloseable closeableConsumer = null;

  /**
   * Returned from start when PackageManager lacks a required feature; getFeatureName gives the
   * missing feature's name.
   */
  public static class DeviceFeatureError
      extends Exception {
    @NonNull
    private final String featureName;

    public DeviceFeatureError(@NonNull String featureName) {
      super("no required device feature name: " + featureName);
      this.featureName = featureName;
    }

    @NonNull
    public String getFeatureName() {
      return featureName;
    }
  }


  /**
   * Every method has an empty default body, so an implementation overrides only the events it
   * needs.
   */
  public interface IHooks {

    default void onNonSensorSourceAdd(@NonNull SimpleSensorType simpleSensorType, int accuracy) {}

    default void onSensorAdd(@NonNull Sensor sensor) {}

    default void onSensorData(@NonNull ISimpleConsumerSensorEvent event) {}

    default void onDeviceOrientation(@NonNull float[] rotation) {}

  }

  /**
   * Parcelable so it can travel in the service Intent; the service calls provide once per accepted
   * start command to get the consumer of the sensor-data Flowable.
   */
  public interface ISensorDataConsumerProvider
      extends Parcelable {
    @NonNull
    Consumer<Flowable<ISensorData<?>>> provide() throws Exception;
  }

}
