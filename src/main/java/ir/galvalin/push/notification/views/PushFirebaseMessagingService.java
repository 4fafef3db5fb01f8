/*
 * Receives Firebase Cloud Messaging callbacks and hands them to a delegate built in onCreate,
 * which must run before any message or token callback uses it. Each message's data map goes to the
 * delegate, which can call back into sendMessageNotification. That method shows a notification
 * whose tap opens the splash screen, carrying the sender's user URI and name as extras. A new
 * device token only signals the delegate; the token value itself is not passed on.
 */
package ir.galvalin.push.notification.views;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.notificationcount.repository.NotificationCountRepository;
import ir.galvalin.push.notification.PushNotificationFabric;
import ir.galvalin.push.notification.models.PushNotificationServiceModel;
import ir.galvalin.push.notification.presenters.IPushNotificationServiceDelegate;
import ir.galvalin.push.notification.presenters.PushNotificationServiceDelegate;
import ir.galvalin.push.serverpush.PushRepository;
import ir.galvalin.splash.views.SplashScreenActivity;
import ir.galvalin.utils.StringUtils;

public class PushFirebaseMessagingService extends FirebaseMessagingService implements IPushNotificationService {

    /**
     * Extra keys placed on the launch intent; the screen that reads the intent must use these same
     * names.
     */
    public static final String USER_URI = "USER_URI";
    public static final String USER_NAME = "USER_NAME";

    private IPushNotificationServiceDelegate delegate;

    @Override
    public void onCreate() {
        super.onCreate();

        delegate = new PushNotificationServiceDelegate(
                this,
                new PushNotificationServiceModel(
                        PushRepository.getInstance(),
                        NotificationCountRepository.getInstance(),
                        ServiceFabric.getUserService()
                )
        );
    }

    @Override
    public void onMessageReceived(@SuppressWarnings("NullableProblems") RemoteMessage remoteMessage) {
        delegate.onMessageReceived(remoteMessage.getData());
    }

    @Override
    public void sendMessageNotification(String senderId, String senderName, String messageText) {
        Intent launchIntent = new Intent(this, SplashScreenActivity.class)
                .putExtra(USER_URI, StringUtils.getUriFromId("user://", senderId))
                .putExtra(USER_NAME, senderName);

        PushNotificationFabric.sendPushNotification(
                getApplicationContext(),
                PushNotificationFabric.createMessagePushNotification(senderName, messageText),
                launchIntent
        );
    }

    @Override
    public void onNewToken(String newToken) {
        delegate.onNewDeviceToken();
    }
}
