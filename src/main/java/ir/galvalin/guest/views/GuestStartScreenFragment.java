/*
 * Guest start screen view that sends button clicks and the close menu item to the presenter, which
 * calls back into goToLogin, goToRegistration or close. Log-in and registration both open
 * EnterActivity through the host activity with the AUTH_FROM_GUEST_MODE request code and differ
 * only in the ENTER_TYPE extra, so the host receives the outcome. isStartedFromGuestMode checks
 * which activity launched the host.
 */
package ir.galvalin.guest.views;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.enter.EnterActivity;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.guest.models.GuestStartScreenModel;
import ir.galvalin.guest.presenters.GuestStartScreenPresenter;
import ir.galvalin.guest.presenters.IGuestStartScreenPresenter;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.start.views.BaseStartScreenFragment;

public final class GuestStartScreenFragment extends BaseStartScreenFragment<Object, IGuestStartScreenPresenter> implements IGuestStartScreenView {

    @OnClick(R.id.login)
    void onLoginClick() {
        getPresenter().onLoginClick();
    }

    @OnClick(R.id.registration)
    void onRegisterClick() {
        getPresenter().onRegisterClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_guest_start_screen;
    }

    @Override
    public IGuestStartScreenPresenter createPresenter() {
        return new GuestStartScreenPresenter(this, new GuestStartScreenModel());
    }

    @Override
    public void goToLogin() {

        // Started through requireActivity() rather than the fragment's own startActivityForResult,
        // so the result is delivered to GuestStartScreenActivity.onActivityResult, which matches
        // AUTH_FROM_GUEST_MODE.
        Intent intent = new Intent(getActivity(), EnterActivity.class);
        intent.putExtra("ENTER_TYPE", "LOGIN");
        requireActivity().startActivityForResult(intent, GuestStartScreenActivity.AUTH_FROM_GUEST_MODE);

    }

    @Override
    public void goToRegistration() {
        Intent intent = new Intent(getActivity(), EnterActivity.class);
        // Same launch as goToLogin; only the ENTER_TYPE value tells EnterActivity which flow to
        // show.
        intent.putExtra("ENTER_TYPE", "REGISTRATION");
        requireActivity().startActivityForResult(intent, GuestStartScreenActivity.AUTH_FROM_GUEST_MODE);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.close, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item goes to the presenter, but the return value still comes from super, even
        // for this item.
        if (item.getItemId() == R.id.close) {
            getPresenter().onCloseClick();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void close() {
        // Closes by simulating a back press, so the host activity's back handling decides what
        // happens.
        requireActivity().onBackPressed();
    }

    @Override
    public boolean isStartedFromGuestMode() {
        // getCallingActivity is non-null only when the host was started for a result; after a
        // plain startActivity launch this returns false.
        ComponentName componentName = requireActivity().getCallingActivity();

        if (componentName == null) {
            return false;
        } else return componentName.getClassName().equals(MainActivity.class.getName());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from EnterActivity do not come through here, because EnterActivity was started
        // from the host activity.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
