/*
 * Fills SplashScreenActivity's three message strings from resources; the one-argument constructor
 * binds against the window's decor view, and the base binding runs first for inherited fields.
 */
package ir.galvalin.splash.views;

import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class SplashScreenActivity_ViewBinding extends BaseMVPActivity_ViewBinding {

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View view) {
        super(target, view);
        // Strings come from the bound view's context.
        Resources res = view.getContext().getResources();
        target.unknownServerError = res.getString(R.string.unknown_server_error);
        target.noInternetConnection = res.getString(R.string.no_internet_connection);
        target.noServerConnection = res.getString(R.string.no_server_connection);
    }
}
