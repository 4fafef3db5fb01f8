/*
 * Callback for showing a notification about a message received from a sender.
 */
package ir.galvalin.push.notification.views;

public interface IPushNotificationService {
    public void sendMessageNotification(String senderId, String senderName, String messageText);
}
