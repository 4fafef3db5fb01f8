/*
 * Routes incoming push payloads depending on whether the app is in the foreground. In the
 * background it posts system notifications. In the foreground it publishes a new-notification or
 * new-message event on the app buses and then refreshes notification counts. Message notifications
 * first fetch the sender through the model, then hand the sender's name to the service on the main
 * thread. Every subscription it starts is added to one CompositeDisposable.
 */
package ir.galvalin.push.notification.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.galvalin.app.Application;
import ir.galvalin.events.reactivex.RxBuses;
import ir.galvalin.events.reactivex.entity.NewMessageEvent;
import ir.galvalin.events.reactivex.entity.NewNotificationEvent;
import ir.galvalin.push.notification.PushNotification;
import ir.galvalin.push.notification.PushNotificationFabric;
import ir.galvalin.push.notification.models.IPushNotificationServiceModel;
import ir.galvalin.push.notification.views.IPushNotificationService;
import ir.galvalin.utils.Ignore;
import ir.galvalin.utils.Utils;

import java.util.Map;

import timber.log.Timber;

public class PushNotificationServiceDelegate implements IPushNotificationServiceDelegate {

    /**
     * Keys read from the push data map; the action values from COMMENT through FRIEND_REJECTED are
     * the ones treated as notices.
     */
    private static final String TEXT = "text";
    private static final String FROM_USER_ID = "from_user_id";
    private static final String TYPE = "type";
    private static final String ACTION = "action";
    private static final String NOTIFICATION_PUSH_TYPE = "notification";
    private static final String MESSAGE_PUSH_TYPE = "message";
    private static final String COMMENT = "comment";
    private static final String FOLLOW_ME = "follow_me";
    private static final String LIKE = "like";
    private static final String FRIEND = "friend";
    private static final String FRIEND_APPROVED = "friend_approved";
    private static final String FRIEND_REJECTED = "friend_rejected";

    private final IPushNotificationService service;

    private final IPushNotificationServiceModel model;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public PushNotificationServiceDelegate(IPushNotificationService service, IPushNotificationServiceModel model) {
        this.service = service;
        this.model = model;
    }

    @Override
    public void onMessageReceived(Map<String, String> data) {
        Timber.i("got fcm push: %s", data);
        if (data.isEmpty()) {
            Timber.w("notification is empty");
            return;
        }

        // This branch returns early, so bus events and the count refresh happen only while the app
        // is in the foreground.
        if (Utils.isApplicationNotInForeground()) {
            sendPushNotification(data);
            return;
        }
        String type = data.get(TYPE);
        if (type == null) {
            Timber.e("no message type in notification");
            return;
        }
        // An unknown type is only logged and still reaches the count refresh below; only a missing
        // type skips it.
        switch (type) {
            case NOTIFICATION_PUSH_TYPE:
                RxBuses.newNotificationBus.publish(new NewNotificationEvent());
                break;
            case MESSAGE_PUSH_TYPE:
                RxBuses.newMessageBus.publish(new NewMessageEvent());
                break;
            default:
                Timber.e("unknown message type: %s", type);
                break;
        }

        untilCollected(
                model.dispatchNotificationCountsUpdate()
                        .subscribe(Ignore::it, Timber::e)
        );
    }

    private void sendPushNotification(Map<String, String> data) {

        String type = data.get(TYPE);
        if (type == null) {
            Timber.e("no %s field in push message", TYPE);
            return;
        }

        // Catches any exception from building or posting the notification so it does not escape
        // onMessageReceived. Errors from the asynchronous user lookup go to Timber::e instead.
        try {
            // Types other than message and notification match no case and produce nothing in the
            // background.
            switch (type) {
                // The notification needs the sender's display name, so it is posted
                // asynchronously once getUser emits.
                case MESSAGE_PUSH_TYPE: {
                    sendMessagePushNotification(data.get(FROM_USER_ID), data.get(TEXT));
                    break;
                }
                case NOTIFICATION_PUSH_TYPE: {
                    // Actions mapped to WRONG have already been logged and produce no
                    // notification.
                    if (getPushNotificationType(data) == PushNotification.Type.NOTICE) {
                        final PushNotification pushNotification = PushNotificationFabric.createNoticePushNotification(data.get(TEXT));
                        PushNotificationFabric.sendPushNotification(Application.getContext(), pushNotification);
                    }
                    break;
                }
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * A null or non-numeric fromUserId makes getUser throw synchronously, and that exception is
     * caught by the try block in sendPushNotification. The service call runs on the main thread
     * because of observeOn.
     */
    private void sendMessagePushNotification(String fromUserId, String text) {
        untilCollected(
                model
                        .getUser(fromUserId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(senderUser -> {
                            service.sendMessageNotification(fromUserId, senderUser.getDisplayableName(), text);
                        }, Timber::e));
    }

    /**
     * A missing or unrecognised action is logged and mapped to WRONG. For example, "like" gives
     * NOTICE, while "share" gives WRONG.
     */
    private PushNotification.Type getPushNotificationType(Map<String, String> data) {
        String action = data.get(ACTION);
        if (action == null) {
            Timber.e("no %s field in push notification", ACTION);
            return PushNotification.Type.WRONG;
        }
        switch (action) {
            case COMMENT:
            case FOLLOW_ME:
            case LIKE:
            case FRIEND:
            case FRIEND_APPROVED:
            case FRIEND_REJECTED:
                return PushNotification.Type.NOTICE;
        }
        Timber.e("unknown %s in push notification: %s", ACTION, action);
        return PushNotification.Type.WRONG;
    }

    @Override
    public void onNewDeviceToken() {
        // Failures of the token renewal are only logged.
        untilCollected(
                model.renewServerToken().subscribe(Ignore::it, Timber::e)
        );
    }

    /**
     * Keeps each subscription in the shared CompositeDisposable, which holds them all as one
     * group.
     */
    private void untilCollected(Disposable disposable) {
        disposables.add(disposable);
    }
}
