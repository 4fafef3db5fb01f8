/*
 * Hosts the start screen fragments, opening with StartScreenFragment, and passes activity results
 * to the fragment in the container.
 */
package ir.galvalin.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.galvalin.R;
import ir.galvalin.start.views.BaseStartScreenFragment;
import ir.galvalin.start.views.StartScreenFragment;
import ir.galvalin.ui.mvp.view.BaseActivity;

public class StartScreenActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_start_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content lay out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        showFragment(new StartScreenFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the fragment currently in the container is asked; the base handling runs when it is
        // not a BaseStartScreenFragment or it returns false.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        boolean unhandled = true;
        if (fragment instanceof BaseStartScreenFragment) {
            unhandled = !((BaseStartScreenFragment) fragment).onActivityResultFromActivity(requestCode, resultCode, data);
        }
        if (unhandled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
