/*
 * Hosts the profile-creation flow: it reads a User passed as a serializable intent extra and
 * chooses the first step from it. It shows the e-mail step when the user is missing or has an
 * empty e-mail, and the city-confirm step otherwise. Fragments read the same user back through
 * getProfileUser.
 */
package ir.galvalin.profile.create;

import android.os.Bundle;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.profile.create.views.CityConfirmFragment;
import ir.galvalin.profile.create.views.EmailFragment;
import ir.galvalin.ui.mvp.view.BaseActivity;

public class CreateProfileActivity extends BaseActivity {

    public static final String USER = "USER";
    private User user;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_create_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = (User) getIntent().getSerializableExtra(USER);
        // The null check runs first, so a missing extra counts as an empty e-mail instead of being
        // dereferenced.
        boolean isEmailEmpty = user == null || user.getEmail().isEmpty();
        if (isEmailEmpty){
            showFragment(new EmailFragment());
        } else {
            showFragment(new CityConfirmFragment());
        }
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    public User getProfileUser() {
        return user;
    }
}
