/*
 * Registration screen in the presenter pattern. The registration click goes to the presenter,
 * which reads the entered names through the getters and reports each name's validity back through
 * the reDraw methods. The presenter is built here with a fresh RegistrationModel.
 */
package ir.galvalin.enter.views;

import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.enter.models.RegistrationModel;
import ir.galvalin.enter.presenters.IRegistrationPresenter;
import ir.galvalin.enter.presenters.RegistrationPresenter;

/**
 * Sign-up with first and last name, email and password.
 */
public final class RegistrationFragment extends BaseEnterFragment<IRegistrationPresenter> implements IRegistrationView {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.last_name)
    EditText lastName;

    @BindString(R.string.no_name)
    String noName;
    @BindString(R.string.no_last_name)
    String noLastName;

    @OnClick(R.id.registration)
    void onRegistrationClick() {
        getPresenter().onRegistrationClick();
    }

    @Override
    public IRegistrationPresenter createPresenter() {
        return new RegistrationPresenter(this, new RegistrationModel());
    }

    @Override
    public String getName() {
        // Returns the text as typed, without trimming, so blank input reaches the presenter
        // unchanged.
        return name.getText().toString();
    }

    @Override
    public String getLastName() {
        return lastName.getText().toString();
    }

    @Override
    public void reDrawName(boolean isValid) {
        // A null error clears any error shown on the field, and false shows the noName text.
        name.setError(isValid ? null : noName);
    }

    @Override
    public void reDrawLastName(boolean isValid) {
        lastName.setError(isValid ? null : noLastName);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_registration;
    }
}
