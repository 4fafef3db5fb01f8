/*
 * Screen for editing a nickname: it prefills the text field from the launching Intent, forwards
 * save and close clicks and text changes to its presenter, and on a valid save returns the text to
 * the caller under EDIT_NICK with result code EDIT_NICK_RESULT_CODE. Warning feedback is shown by
 * recoloring wrongTextView between the red and hint colors.
 */
package ir.galvalin.profile.edit.nick.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.profile.edit.nick.models.EditNickModel;
import ir.galvalin.profile.edit.nick.presenters.EditNickPresenter;
import ir.galvalin.profile.edit.nick.presenters.IEditNickPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;

public class EditNickActivity extends BaseMVPActivity<Object, IEditNickPresenter> implements IEditNickView {
    @BindView(R.id.wrong_text)
    protected TextView wrongTextView;
    @BindView(R.id.nick)
    protected EditText nick;
    @BindView(R.id.save)
    protected View save;
    @BindColor(R.color.red)
    protected int highLightColor;
    @BindColor(R.color.hint)
    protected int lowLightColor;

    @OnClick(R.id.save)
    protected void onSaveClick() {
        getPresenter().onSaveClick();
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which TextView.setText shows as empty text.
        nick.setText(getIntent().getStringExtra(EDIT_NICK));
        // The watcher is added after setText, so the prefilled text does not reach the presenter's
        // onTextChanged.
        nick.addTextChangedListener(getPresenter());
    }

    @Override
    public String getNick() {
        return nick.getText().toString();
    }

    @Override
    public void highLightHint() {
        wrongTextView.setTextColor(highLightColor);
    }


    @Override
    public void lowLightHint() {
        wrongTextView.setTextColor(lowLightColor);
    }

    @Override
    public void close() {
        hideKeyboard();
        finish();
    }

    @Override
    public void closeWithResult() {
        Intent intent = new Intent();
        intent.putExtra(IEditNickView.EDIT_NICK, nick.getText().toString());
        // The result has to be set before finish runs inside close, or the caller would not
        // receive it.
        setResult(EDIT_NICK_RESULT_CODE, intent);
        close();
    }

    @Override
    public IEditNickPresenter createPresenter() {
        return new EditNickPresenter(this, new EditNickModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_nick;
    }
}
