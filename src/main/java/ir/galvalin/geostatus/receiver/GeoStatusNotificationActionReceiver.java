/*
 * Handles a tap on the geo status notification by opening the app. If the app is already in the
 * foreground it shows the main screen; otherwise it starts again from the splash screen.
 */
package ir.galvalin.geostatus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.galvalin.main.views.MainActivity;
import ir.galvalin.splash.views.SplashScreenActivity;
import ir.galvalin.utils.Utils;

public final class GeoStatusNotificationActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isApplicationInForeground()) {
            // A receiver's context is not an Activity, so the new-task flag is required to start
            // an activity from here.
            context.startActivity(MainActivity.getIntent(true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Clearing the task drops any older activities, so the app starts fresh from the
            // splash screen.
            context.startActivity(SplashScreenActivity.getIntent(true).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
