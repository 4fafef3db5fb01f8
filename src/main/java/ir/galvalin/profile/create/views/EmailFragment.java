/*
 * Collects the user's email during profile creation and shows inline errors for it. On setup it
 * pre-fills any email already on the hosting activity's profile user, then hides the error text on
 * every edit. Next taps and the keyboard's Done action both go to the presenter. The presenter
 * calls back through reDrawEmail, showWrongEmail and goToCitySelect.
 */
package ir.galvalin.profile.create.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.CreateProfileActivity;
import ir.galvalin.profile.create.models.EmailModel;
import ir.galvalin.profile.create.presenters.EmailPresenter;
import ir.galvalin.profile.create.presenters.IEmailPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.Utils;

public final class EmailFragment extends BaseMVPFragment<UsersResponse, IEmailPresenter> implements IEmailView {
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.wrong_text)
    TextView wrongTextView;
    @BindString(R.string.no_email)
    String noEmail;
    @BindString(R.string.incorrect_email)
    String incorrectEmail;
    @BindString(R.string.wrong_new_email)
    String wrongNewEmail;

    @Override
    public IEmailPresenter createPresenter() {
        return new EmailPresenter(this, new EmailModel());
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        // The cast requires the fragment to be hosted by CreateProfileActivity; any other host
        // throws ClassCastException here.
        User user = ((CreateProfileActivity) requireActivity()).getProfileUser();

        if (user != null && !Utils.isNullOrEmpty(user.getEmail())) {
            // The field is pre-filled before the text watcher is added, so this prefill does not
            // run reDrawEmail.
            email.setText(user.getEmail());
        }

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit calls reDrawEmail(true), which hides a validation or server error as
                // soon as the user types.
                reDrawEmail(true);
            }
        });

        // Done is treated like the Next button. Returning false lets the keyboard's default Done
        // handling still run.
        email.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getPresenter().onNextClick();
            }
            return false;
        });
    }

    @OnClick(R.id.next)
    void onNextClick() {
        getPresenter().onNextClick();
    }

    @Override
    public void reDrawEmail(boolean validation) {
        // When validation is false, the message depends on the text: "" gives noEmail, and a
        // non-empty value such as "abc" gives incorrectEmail.
        wrongTextView.setVisibility(validation ? View.GONE : View.VISIBLE);
        if (!validation) {
            wrongTextView.setText(getEmail().isEmpty() ? noEmail : incorrectEmail);
        }
    }

    @Override
    public void showWrongEmail() {
        wrongTextView.setVisibility(View.VISIBLE);
        wrongTextView.setText(wrongNewEmail);
    }

    @Override
    public String getEmail() {
        return email.getText().toString();
    }

    @Override
    public void goToCitySelect() {
        getBaseActivity().showFragment(new CityConfirmFragment());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_create_profile_email;
    }
}
