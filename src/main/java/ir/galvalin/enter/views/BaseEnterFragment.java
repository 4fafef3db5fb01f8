/*
 * Holds the email and password plumbing shared by the login and registration screens. getEmail and
 * getPassword expose the raw field text, and reDrawEmail and reDrawPassword turn a validity flag
 * into a field error mark or clear it. The toolbar close item is handed to the presenter's
 * onCloseClick, and close leaves the screen as the back button would. isStartedFromGuestMode tells
 * the two launch paths apart by the calling activity.
 */
package ir.galvalin.enter.views;

import android.content.ComponentName;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.AuthResponse;
import ir.galvalin.app.Const;
import ir.galvalin.enter.presenters.IBaseEnterPresenter;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.start.views.BaseStartScreenFragment;

/**
 * Base for the login and registration fragments: the email and password fields with their error
 * marks, and the close item of the toolbar.
 */
public abstract class BaseEnterFragment<PresenterClass extends IBaseEnterPresenter>
        extends BaseStartScreenFragment<AuthResponse, PresenterClass> implements IBaseEnterView<AuthResponse> {
    @BindView(R.id.email)
    protected EditText email;
    @BindView(R.id.password)
    protected EditText password;

    @BindString(R.string.no_email)
    protected String noEmail;
    @BindString(R.string.incorrect_email)
    protected String incorrectEmail;

    @Override
    public String getEmail() {
        return email.getText().toString();
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    public void reDrawEmail(boolean isValid) {
        // There are three outcomes: valid clears the mark, invalid and empty shows noEmail, and
        // invalid with text shows incorrectEmail, so "a@" gets incorrectEmail.
        email.setError(isValid ? null : getEmail().isEmpty() ? noEmail : incorrectEmail);
    }

    @Override
    public void reDrawPassword(boolean isValid) {
        // The minimum length is formatted into the message so it states the required length.
        password.setError(isValid ? null : getResources().getString(R.string.short_password, Const.PASSWORD_MIN_LENGTH));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.close, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the close item is consumed here; other items fall through to the superclass.
        if (item.getItemId() == R.id.close) {
            getPresenter().onCloseClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void close() {
        // Goes through the activity's back handling, so anything hooked to back runs too.
        requireActivity().onBackPressed();
    }

    /**
     * The guest start screen starts EnterActivity for a result; the welcome screen starts it
     * without one.
     */
    @Override
    public boolean isStartedFromGuestMode() {
        // This is null when the activity was not started for a result, which makes the result
        // false.
        ComponentName componentName = requireActivity().getCallingActivity();
        return componentName != null && componentName.getClassName().equals(GuestStartScreenActivity.class.getName());
    }
}
