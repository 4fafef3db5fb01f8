/*
 * Collects an optional nickname during profile creation. On each keystroke the presenter
 * re-validates everything but the length. The view then shows Skip while the field is empty and
 * Next once it has text, so only one of the two is visible at a time. The Done key follows the
 * same split, and the presenter colors the error hint through highLightHint and lowLightHint.
 */
package ir.galvalin.profile.create.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.models.NickModel;
import ir.galvalin.profile.create.presenters.INickPresenter;
import ir.galvalin.profile.create.presenters.NickPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;

public final class NickFragment extends BaseMVPFragment<UsersResponse, INickPresenter> implements INickView {
    @BindView(R.id.nick)
    EditText nick;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.skip)
    Button skip;
    @BindView(R.id.wrong_text)
    TextView wrongText;
    @BindColor(R.color.red)
    int highLightColor;
    @BindColor(R.color.hint)
    int lowLightColor;

    @Override
    public INickPresenter createPresenter() {
        return new NickPresenter(this, new NickModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_create_profile_nick;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Validation runs before the button swap. Length is excluded, so partial input is
                // not flagged while the user is still typing.
                getPresenter().validateExceptLength();
                // Typing "a" shows Next; deleting back to "" shows Skip again.
                if (charSequence.toString().isEmpty()) {
                    switchToEmptyNick();
                } else {
                    switchToFullNick();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        nick.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done picks skip or next from the current text, matching whichever button the
                // text watcher left visible.
                if (getNick().isEmpty()) {
                    getPresenter().onSkipClick();
                } else {
                    getPresenter().onNextClick();
                }
            }
            // Returning false keeps the keyboard's default Done behaviour.
            return false;
        });
    }

    @OnClick(R.id.next)
    void onNextClick() {
        getPresenter().onNextClick();
    }

    @OnClick(R.id.skip)
    void onSkipClick() {
        getPresenter().onSkipClick();
    }

    @Override
    public String getNick() {
        return nick.getText().toString();
    }

    @Override
    public void switchToEmptyNick() {
        // Skip and Next share the screen, so each switch sets both visibilities.
        skip.setVisibility(View.VISIBLE);
        next.setVisibility(View.GONE);
    }

    @Override
    public void switchToFullNick() {
        next.setVisibility(View.VISIBLE);
        skip.setVisibility(View.GONE);
    }

    @Override
    public void goToDateAndSexScreen() {
        getBaseActivity().showFragment(new DateAndSexFragment());
    }

    @Override
    public void highLightHint() {
        wrongText.setTextColor(highLightColor);
    }

    @Override
    public void lowLightHint() {
        wrongText.setTextColor(lowLightColor);
    }
}
