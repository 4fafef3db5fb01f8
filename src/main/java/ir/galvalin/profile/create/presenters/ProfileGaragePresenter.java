/*
 * Handles the garage step that ends profile creation: Start opens bike adding, and Next and Skip
 * both finish the flow. Finishing returns a result when the screen was started from guest mode and
 * opens the main screen otherwise. getData does nothing, and the model is not called here.
 */
package ir.galvalin.profile.create.presenters;

import android.content.Intent;

import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.profile.create.models.IProfileGarageModel;
import ir.galvalin.profile.create.views.IProfileGarageView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

public class ProfileGaragePresenter extends BasePresenter<Object, IProfileGarageView, IProfileGarageModel>
        implements IProfileGaragePresenter {
    public ProfileGaragePresenter(IProfileGarageView view, IProfileGarageModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        //do nothing
    }

    @Override
    public void onNextClick() {
        finishCreateProfile();
    }

    @Override
    public void onSkipClick() {
        finishCreateProfile();
    }

    private void finishCreateProfile() {
        if (getView().isStartedFromGuestMode()) {
            getView().setResult();
        } else {
            getView().goToMainScreen();
        }
    }

    @Override
    public void onStartClick() {
        getView().goToAddBike();
    }

    /**
     * Any result for the bike-add request counts as handled and returns true, but only the
     * changed-or-added result switches the view. Other request codes return false so the caller
     * can route them elsewhere.
     */
    @Override
    public boolean onBikeAddResult(int requestCode, int resultCode, Intent data) {
        // 120: bike add request, 122: bike added successfully
        if (requestCode == IEditGarageView.BIKE_ADD_REQUEST_CODE) {
            switch (resultCode) {
                case IEditGarageView.BIKE_CHANGED_OR_ADDED_RESULT:
                    getView().switchToBikeWasAddedMode();
                    break;
            }
            return true;
        } else {
            return false;
        }
    }
}
