/*
 * Runs as a foreground service that shows the active geo status in an ongoing notification and
 * holds a partial wake lock while its delegate tracks the location. Callers use start(), which
 * passes the status id and text as extras. The first onStartCommand builds the notification,
 * acquires the wake lock, enters the foreground and starts the delegate. Later start commands only
 * replace the notification text. The delegate calls finish() to stop the service, and onDestroy
 * stops the delegate, releases the wake lock and cancels the click PendingIntent.
 */
package ir.galvalin.geostatus.service.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import ir.galvalin.R;
import ir.galvalin.geostatus.mapping.GeoStatusMapping;
import ir.galvalin.geostatus.receiver.GeoStatusNotificationActionReceiver;
import ir.galvalin.geostatus.repository.GeoStatusRepository;
import ir.galvalin.geostatus.service.delegate.GeoStatusServiceDelegate;
import ir.galvalin.geostatus.service.delegate.IGeoStatusServiceDelegate;
import ir.galvalin.geostatus.service.model.GeoStatusServiceModel;
import ir.galvalin.utils.CompatConst;
import ir.galvalin.utils.StringUtils;

import java.util.Objects;

public final class GeoStatusService extends Service implements IGeoStatusService {

    private static final String GEO_STATUS_ID_EXTRA = "GEO_STATUS_ID_EXTRA";
    private static final String GEO_STATUS_TEXT_EXTRA = "GEO_STATUS_TEXT_EXTRA";

    private static final String NOTIFICATION_CHANNEL_ID = "GEO_STATUS_SERVICE_NOTIFICATION_CHANNEL";
    /**
     * The same id is used by startForeground and by later notify calls, so each update replaces
     * the one ongoing notification.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 10595;
    private static final String WAKE_LOCK_TAG = "ir.galvalin:GEO_STATUS_LOCK";

    /**
     * This function properly informs the {@code GeoStatusService} about geo status change.
     *
     * @param context context to start the service from.
     * @param geoStatusId id of the new geo status.
     * @param geoStatusText custom text of new geo status.
     */
    public static void start(Context context, long geoStatusId, String geoStatusText) {
        // The text goes through emptyIfNull because onStartCommand throws when the text extra is
        // absent.
        ContextCompat.startForegroundService(context,
                new Intent(context, GeoStatusService.class)
                        .putExtra(GEO_STATUS_ID_EXTRA, geoStatusId)
                        .putExtra(GEO_STATUS_TEXT_EXTRA,
                                StringUtils.emptyIfNull(geoStatusText)));
    }

    /**
     * Created on the first build; cancelled in onDestroy.
     */
    private PendingIntent notificationClickPendingIntent = null;
    /**
     * Kept after the first build so that later status changes only swap the content text.
     */
    private NotificationCompat.Builder notificationBuilder = null;

    /**
     * Set after the first full start, so later start commands take the update-only path.
     */
    private boolean isInitialized = false;
    private PowerManager.WakeLock wakeLock = null;
    private IGeoStatusServiceDelegate delegate = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // GeoStatusRepository.init must have run before the service is created; otherwise
        // getInstance throws NullPointerException.
        delegate = new GeoStatusServiceDelegate(this,
                new GeoStatusServiceModel(GeoStatusRepository.getInstance(), this));
    }

    private void ensureNotificationChannelCreated() {
        // On platform versions without notification channels the builder's channel id is not used,
        // so nothing has to be created.
        if (!CompatConst.HAS_NOTIFICATION_CHANNELS) {
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        String title = getString(R.string.geo_status_notification_channel_name);
        // This runs on every start command; creating a channel with an existing id again does not
        // fail.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title,
                NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate clears the local status and then disposes all of its subscriptions.
        delegate.onDestroy();
        delegate = null;

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        if (notificationClickPendingIntent != null) {
            notificationClickPendingIntent.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing bundle, an id equal to the -1 default, or a missing text makes the start fail
        // with an exception instead of showing an empty status.
        Bundle extras = Objects.requireNonNull(intent.getExtras());
        long geoStatusId = extras.getLong(GEO_STATUS_ID_EXTRA, -1);
        String geoStatusText = extras.getString(GEO_STATUS_TEXT_EXTRA);

        if (geoStatusId == -1 || geoStatusText == null) {
            throw new IllegalArgumentException("no required extras");
        }

        // The channel must exist before the notification is posted or used for startForeground.
        ensureNotificationChannelCreated();
        Notification notification = buildNotification(geoStatusId, geoStatusText);

        // The service is already in the foreground, so reposting under the same id is enough to
        // update the text.
        if (isInitialized) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.notify(FOREGROUND_NOTIFICATION_ID, notification);
            // The value returned by the latest start decides restart behaviour, so a killed
            // service is not recreated with this intent.
            return START_NOT_STICKY;
        }

        acquireWakeLock();
        // Where foreground service types are supported, the types declared in the manifest are
        // used.
        if (CompatConst.CAN_USE_FOREGROUND_SERVICE_TYPE) {
            startForeground(FOREGROUND_NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(FOREGROUND_NOTIFICATION_ID, notification);
        }

        // The delegate is started only once per service instance, because of the isInitialized
        // check above.
        delegate.onStart();

        isInitialized = true;
        // If the process is killed, the system redelivers this intent, so the service restarts
        // with the same status extras.
        return START_REDELIVER_INTENT;
    }

    private void acquireWakeLock() {
        // This stops a second lock from being acquired, since onDestroy releases only the one held
        // in this field.
        if (wakeLock != null) {
            return;
        }

        PowerManager powerManager = (PowerManager) Objects.requireNonNull(getSystemService(POWER_SERVICE));
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
        // The lock is acquired without a timeout and held until onDestroy releases it.
        wakeLock.acquire();
    }

    private Notification buildNotification(long geoStatusId, String geoStatusText) {
        if (notificationBuilder != null) {
            // Only the text changes; the title, icon and click intent from the first build are
            // kept.
            return notificationBuilder.setContentText(makeStatusString(geoStatusId, geoStatusText))
                    .build();
        }

        Intent clickIntent = new Intent(this, GeoStatusNotificationActionReceiver.class)
                .setPackage(getPackageName())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated builds reuse one PendingIntent. It
        // is marked immutable where the platform supports that.
        notificationClickPendingIntent = PendingIntent.getBroadcast(this, 0, clickIntent,
                CompatConst.CAN_USE_PENDING_INTENT_IMMUTABLE
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification is ongoing so it cannot be swiped away. It alerts only once, so text
        // updates do not sound again.
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.geo_status_notifications_title))
                .setContentText(makeStatusString(geoStatusId, geoStatusText))
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setSmallIcon(R.drawable.ic_bike)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(notificationClickPendingIntent)
                .setOnlyAlertOnce(true);
        return notificationBuilder.build();
    }

    private CharSequence makeStatusString(long geoStatusId, String geoStatusText) {
        String geoStatusString = getString(GeoStatusMapping.getGeoStatusNameRes(geoStatusId));
        // Empty custom text shows only the status name; otherwise both the name and the text are
        // placed into the formatted string resource.
        if (geoStatusText.isEmpty()) {
            return geoStatusString;
        }
        return getString(R.string.geo_status_service_notification_text, geoStatusString,
                geoStatusText);
    }

    @Override
    public void finish() {
        // stopSelf leads to onDestroy, which tears down the delegate and the wake lock.
        stopSelf();
    }
}
