/*
 * Hosts the guest start screen fragment in a full-screen layout and passes on authentication
 * results. A log-in or registration launched with AUTH_FROM_GUEST_MODE that returns
 * AUTH_FROM_GUEST_MODE_OK makes this activity report that same code to its caller and close. Any
 * other result goes first to the hosted start screen fragment, and reaches the superclass only if
 * the fragment does not claim it.
 */
package ir.galvalin.guest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.galvalin.R;
import ir.galvalin.guest.views.GuestStartScreenFragment;
import ir.galvalin.start.views.BaseStartScreenFragment;
import ir.galvalin.ui.mvp.view.BaseActivity;

public class GuestStartScreenActivity extends BaseActivity {
    /**
     * Request code that GuestStartScreenFragment uses to start EnterActivity. The fragment
     * launches through requireActivity(), so the result arrives in this activity rather than in
     * the fragment.
     */
    public static final int AUTH_FROM_GUEST_MODE = 170;
    /**
     * Result code that is checked here and then set as this activity's own result, so the caller
     * sees the same value.
     */
    public static final int AUTH_FROM_GUEST_MODE_OK = 171;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content lay out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        showFragment(new GuestStartScreenFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A log-in or registration started from here passes its result on to the screen that
        // opened this one.
        if (requestCode == AUTH_FROM_GUEST_MODE && resultCode == AUTH_FROM_GUEST_MODE_OK) {
            setResult(AUTH_FROM_GUEST_MODE_OK);
            finish();
            return;
        }
        // Finds the fragment that currently fills the container; only BaseStartScreenFragment
        // subclasses get a chance to consume the result.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        boolean unhandled = true;
        if (fragment instanceof BaseStartScreenFragment) {

            boolean result = ((BaseStartScreenFragment) fragment).onActivityResultFromActivity(requestCode, resultCode, data);
            if (result)
                unhandled = false;

        }
        // Reached when no start screen fragment is present or when the fragment returned false.
        if (unhandled)
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guest_start_screen;
    }
}
