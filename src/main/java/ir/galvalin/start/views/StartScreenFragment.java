/*
 * Start screen with login, registration, guest and social buttons. It creates its presenter with a
 * new model and forwards clicks to it. It opens the login or registration flow through one
 * activity, selected by an extra. It logs an analytics event when the screen is set up and on each
 * guest click, and enables or disables the guest button for the presenter.
 */
package ir.galvalin.start.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.enter.EnterActivity;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.start.models.StartScreenModel;
import ir.galvalin.start.presenters.IStartScreenPresenter;
import ir.galvalin.start.presenters.StartScreenPresenter;

public final class StartScreenFragment extends BaseStartScreenFragment<Object, IStartScreenPresenter> implements IStartScreenView {
    /**
     * Required binding, but it is still null-checked in the enable and disable methods because
     * those can run after unbind.
     */
    @BindView(R.id.guest)
    Button guest;

    @OnClick(R.id.login)
    void onLoginClick() {
        getPresenter().onLoginClick();
    }

    @OnClick(R.id.registration)
    void onRegisterClick() {
        getPresenter().onRegisterClick();
    }

    @OnClick(R.id.guest)
    void onGuestClick() {
        Bundle bundle = new Bundle();
        // Logged before the presenter checks connectivity, so offline taps are counted too.
        Application.getFirebaseAnalytics().logEvent("guest_mode", bundle);
        getPresenter().onGuestClick();
    }

    @Override
    public IStartScreenPresenter createPresenter() {
        // The welcome_screen event is logged each time a presenter is created, with an empty
        // bundle.
        Bundle bundle = new Bundle();
        Application.getFirebaseAnalytics().logEvent("welcome_screen", bundle);

        return new StartScreenPresenter(this, new StartScreenModel());
    }

    @Override
    public void goToLogin() {
        goToEnterActivity("LOGIN");
    }

    @Override
    public void goToRegistration() {
        goToEnterActivity("REGISTRATION");
    }

    private void goToEnterActivity(String enterType) {
        Intent i = new Intent(getActivity(), EnterActivity.class);
        // ENTER_TYPE tells the one activity which flow to show: "LOGIN" or "REGISTRATION".
        i.putExtra("ENTER_TYPE", enterType);
        startActivity(i);
    }

    @Override
    public void goToGuest() {
        Intent i = new Intent(getActivity(), GuestStartScreenActivity.class);
        startActivity(i);
    }

    @Override
    public void disableGuestButton() {
        // After unbind the field is null, so a late callback from the guest request does nothing.
        if (guest != null)
            guest.setEnabled(false);
    }

    @Override
    public void enableGuestButton() {
        if (guest != null)
            guest.setEnabled(true);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_start_screen;
    }
}
