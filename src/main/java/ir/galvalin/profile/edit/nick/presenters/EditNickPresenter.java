/*
 * Drives the nickname editor: a save click checks the typed nickname with StringUtils.isNickValid
 * and either closes the view with a result or highlights the warning text, while any text change
 * dims that warning again. A close click simply dismisses the view.
 */
package ir.galvalin.profile.edit.nick.presenters;

import android.text.Editable;

import ir.galvalin.profile.edit.nick.models.IEditNickModel;
import ir.galvalin.profile.edit.nick.views.IEditNickView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.StringUtils;

public class EditNickPresenter extends BasePresenter<Object, IEditNickView, IEditNickModel> implements IEditNickPresenter {
    public EditNickPresenter(IEditNickView view, IEditNickModel model) {
        super(view, model);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onSaveClick() {
        if (StringUtils.isNickValid(getView().getNick())) {
            getView().closeWithResult();
        } else {
            getView().highLightHint();
        }
    }

    @Override
    public void onCloseClick() {
        getView().close();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit, so a highlighted warning resets as soon as the user types.
        getView().lowLightHint();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
