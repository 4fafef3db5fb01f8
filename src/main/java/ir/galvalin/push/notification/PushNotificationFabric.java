/*
 * Builds system notifications from PushNotification objects and posts them through the
 * NotificationManager. It keeps a static list of what it posted so newer notifications can replace
 * related older ones. Before each post, a notice cancels earlier notices, a map-status
 * notification cancels earlier map-status ones, and a message cancels earlier messages with the
 * same title. Both factory methods draw ids from one shared static counter. Each notification
 * opens the given intent, or the splash screen by default, with the PushNotification attached as
 * an extra.
 */
package ir.galvalin.push.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.splash.views.SplashScreenActivity;
import ir.galvalin.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PushNotificationFabric {

    /**
     * Extra key under which the PushNotification is put on the target intent.
     */
    public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

    /**
     * Obtained once when the class loads, so Application.getContext must already return a context
     * before this class is first used.
     */
    private final static NotificationManager notificationManager = (NotificationManager) Application.getContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Starts at 0 in each process and grows by one for every notification created by the factory
     * methods.
     */
    private static int currentPushNotificationId;
    /**
     * Only incremented in this class, so it counts every notice created since the process started
     * and drives the plural title.
     */
    private static int noticePushNotificationsCount;
    private final static List<PushNotification> pushNotifications = new ArrayList<>();

    private static Notification createNotification(final Context context,
                                                   final PushNotification pushNotification,
                                                   final Intent targetIntent) {

        // Writes onto the caller's intent object rather than onto a copy.
        targetIntent.putExtra(PUSH_NOTIFICATION, pushNotification);

        // Using the notification id as the request code gives each notification its own
        // PendingIntent. FLAG_UPDATE_CURRENT makes a repeated id replace the extras of the
        // existing one.
        final PendingIntent pend =
                PendingIntent.getActivity(context,
                        pushNotification.getId(),
                        targetIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        return new Notification.Builder(context)
                .setContentTitle(pushNotification.getTitle())
                .setContentText(pushNotification.getText())
                .setSmallIcon(pushNotification.getIcon())
                .setContentIntent(pend)
                .setAutoCancel(true)
                .setSound(SoundUtils.getNotification())
                .build();
    }

    public static void sendPushNotification(final Context context,
                                            final PushNotification pushNotification,
                                            final Intent targetIntent) {

        // Cancelling must come before adding, otherwise the new notification would match its own
        // type and be cancelled together with the old ones.
        cancelPreviousNotifications(pushNotification);

        pushNotifications.add(pushNotification);

        // Posting with an id already shown replaces that notification in place.
        notificationManager.notify(pushNotification.getId(), createNotification(context, pushNotification, targetIntent));
    }

    public static void sendPushNotification(final Context context,
                                            final PushNotification pushNotification) {

        sendPushNotification(context, pushNotification, new Intent(context, SplashScreenActivity.class));
    }


    private static void cancelPreviousNotifications(final PushNotification pushNotification) {
        final PushNotification.Type type = pushNotification.getType();
        // Types other than these four cancel nothing, because the switch has no default.
        switch (type) {
            case NOTICE:
                cancelPreviousSameTypeNotifications(type);
                break;
            case MAP_STATUS_END:
            case MAP_STATUS_END_SOON:
                cancelPreviousMapNotifications();
                break;
            case MESSAGE:
                cancelPreviousMessageNotifications(pushNotification);
                break;
        }
    }

    private static void cancelPreviousSameTypeNotifications(PushNotification.Type type) {
        // Cancels tracked notifications of the given type with the system, walking a copy of the
        // list while the live list is edited.
        final ArrayList<PushNotification> temp = new ArrayList<>(pushNotifications);
        for (int i = 0; i < temp.size(); i++) {
            PushNotification pushNotification = temp.get(i);
            if (pushNotification.getType().equals(type)) {
                notificationManager.cancel(pushNotification.getId());
                pushNotifications.remove(i);
            }
        }
    }

    /**
     * MAP_STATUS_END and MAP_STATUS_END_SOON form one group, so a new one of either kind cancels
     * earlier ones of both kinds.
     */
    private static void cancelPreviousMapNotifications() {
        final ArrayList<PushNotification> temp = new ArrayList<>(pushNotifications);
        for (int i = 0; i < temp.size(); i++) {
            PushNotification pushNotification = temp.get(i);
            if (pushNotification.getType().equals(PushNotification.Type.MAP_STATUS_END) ||
                    pushNotification.getType().equals(PushNotification.Type.MAP_STATUS_END_SOON)) {
                notificationManager.cancel(pushNotification.getId());
                pushNotifications.remove(i);
            }
        }
    }

    /**
     * Matches on type and title together. For example, a new message titled "A" cancels earlier
     * messages titled "A", while those titled "B" stay shown.
     */
    private static void cancelPreviousMessageNotifications(final PushNotification pushNotification) {
        final ArrayList<PushNotification> temp = new ArrayList<>(pushNotifications);
        for (int i = 0; i < temp.size(); i++) {
            PushNotification pastPushNotification = temp.get(i);
            if (pastPushNotification.getType().equals(pushNotification.getType()) &&
                    pastPushNotification.getTitle().equals(pushNotification.getTitle())) {
                notificationManager.cancel(pastPushNotification.getId());
                pushNotifications.remove(i);
            }
        }
    }

    /**
     * The id is taken with post-increment, so the first notification of the process gets 0; if a
     * notice follows, it gets 1.
     */
    public static PushNotification createMessagePushNotification(String title, String text) {
        Timber.d("message id = " + currentPushNotificationId);
        return new PushNotification(currentPushNotificationId++, PushNotification.Type.MESSAGE,
                title, text, R.drawable.ic_message_white_14_px);
    }

    public static PushNotification createNoticePushNotification(String text) {
        // The counter rises before the title is built, so the first notice uses quantity 1 and the
        // third passes 3 both as the plural quantity and as the format argument.
        noticePushNotificationsCount++;
        final Resources resources = Application.getContext().getResources();

        Timber.d("notice id = " + currentPushNotificationId);
        return new PushNotification(currentPushNotificationId++, PushNotification.Type.NOTICE,
                resources.getQuantityString(R.plurals.pl_notice_notification_title, noticePushNotificationsCount, noticePushNotificationsCount),
                text, R.drawable.ic_bell_white_14_px);
    }
}
