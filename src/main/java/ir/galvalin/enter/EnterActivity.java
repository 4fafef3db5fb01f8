package ir.galvalin.enter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ir.galvalin.R;
import ir.galvalin.enter.views.LoginFragment;
import ir.galvalin.enter.views.RegistrationFragment;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.start.views.BaseStartScreenFragment;
import ir.galvalin.ui.mvp.view.BaseActivity;

import java.util.Objects;

/**
 * Entry screen that shows either login or registration, chosen by the ENTER_TYPE extra.
 */
public class EnterActivity extends BaseActivity {

    public static final String ENTER_TYPE = "ENTER_TYPE";
    public static final String LOGIN = "LOGIN";
    public static final String REGISTRATION = "REGISTRATION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInitialFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_enter;
    }

    private void showInitialFragment() {
        // A missing ENTER_TYPE extra throws here. A value other than LOGIN or REGISTRATION shows
        // no fragment.
        switch (Objects.requireNonNull(getIntent().getStringExtra(ENTER_TYPE))) {
            case LOGIN:
                showFragment(new LoginFragment());
                break;
            case REGISTRATION:
                showFragment(new RegistrationFragment());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the child started with 170 returns 171, the same result is passed on and this
        // screen closes. A social sign-in's result (VK and Facebook answer the activity) goes to
        // the fragment first, as on the start screens. Everything else goes to the base class.
        if (requestCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE && resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
            setResult(GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK);
            finish();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
            if (!(fragment instanceof BaseStartScreenFragment)
                    || !((BaseStartScreenFragment) fragment).onActivityResultFromActivity(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
