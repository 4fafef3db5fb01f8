/*
 * Receives push payload maps and device-token changes from the push service.
 */
package ir.galvalin.push.notification.presenters;

import java.util.Map;

public interface IPushNotificationServiceDelegate {

    void onMessageReceived(Map<String, String> data);

    void onNewDeviceToken();
}
