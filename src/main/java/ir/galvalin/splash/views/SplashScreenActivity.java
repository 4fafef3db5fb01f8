/*
 * Splash screen that starts the startup request as soon as it is created and acts on the
 * presenter's outcome. Errors show ConnectionIssueDialog with this activity as listener. Either
 * cancelling it or pressing its button reruns the request, so the loop repeats until a run reaches
 * navigation. Navigation either forwards the launch extras to MainActivity or opens the start
 * screen, and finishes this activity in both cases so back does not return here.
 */
package ir.galvalin.splash.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Application;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.splash.models.SplashScreenModel;
import ir.galvalin.splash.presenters.ISplashScreenPresenter;
import ir.galvalin.splash.presenters.SplashScreenPresenter;
import ir.galvalin.start.StartScreenActivity;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.SoundUtils;

public class SplashScreenActivity extends BaseMVPActivity<UsersResponse, ISplashScreenPresenter> implements ISplashScreenView, ConnectionIssueDialog.IEventsListener {

    private static final String GEOSTATUS_NOTIFICATION_EXTRA = "GEOSTATUS_NOTIFICATION_EXTRA";

    @BindString(R.string.unknown_server_error)
    String unknownServerError;

    @BindString(R.string.no_internet_connection)
    String noInternetConnection;

    @BindString(R.string.no_server_connection)
    String noServerConnection;

    /**
     * Built from the application context with the package pinned; the extra is put only when true,
     * and goToMainScreen reads a missing extra as false.
     */
    public static Intent getIntent(boolean fromGeostatusNotification) {
        Context context = Application.getContext();
        Intent intent = new Intent(context, SplashScreenActivity.class).setPackage(context.getPackageName());
        if(fromGeostatusNotification) {
            intent.putExtra(GEOSTATUS_NOTIFICATION_EXTRA, true);
        }
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoundUtils.init(this);

        // Lets the window draw beyond the normal screen limits, under the system bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Runs on every create, so a recreated activity starts the whole sequence again.
        getPresenter().initialDataRequest();
    }

    @Override
    public void showNoInternetDialog() {
        showDialog(ConnectionIssueDialog.getInstance(noInternetConnection, this));
    }

    @Override
    public void showNoServerConnectionDialog() {
        showDialog(ConnectionIssueDialog.getInstance(noServerConnection, this));
    }

    @Override
    public void showUnknownErrorMessage() {
        // Shown with the application context, so the toast does not depend on this activity.
        Toast.makeText(Application.getContext(), unknownServerError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public ISplashScreenPresenter createPresenter() {
        return new SplashScreenPresenter(this, new SplashScreenModel());
    }

    @Override
    public void goToMainScreen() {
        Intent intent = MainActivity.getIntent(getIntent().getBooleanExtra(GEOSTATUS_NOTIFICATION_EXTRA, false));
        // These three extras are copied as they stand; when absent, null is passed on.
        intent.putExtra("PUSH_NOTIFICATION", getIntent().getSerializableExtra("PUSH_NOTIFICATION"));
        intent.putExtra("USER_URI", getIntent().getStringExtra("USER_URI"));
        intent.putExtra("USER_NAME", getIntent().getStringExtra("USER_NAME"));
        startActivity(intent);
        finish();
    }

    @Override
    public void goToStartScreen() {
        startActivity(new Intent(this, StartScreenActivity.class));
        finish();
    }

    @Override
    public void onClick() {
        getPresenter().initialDataRequest();
    }

    @Override
    public void onCancel() {
        // Cancel retries exactly as the button does.
        getPresenter().initialDataRequest();
    }
}
