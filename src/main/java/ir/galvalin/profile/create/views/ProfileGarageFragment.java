/*
 * Offers to add a bike as the last step of profile creation. Start opens the garage editor for a
 * result. The presenter decides from that result whether to show the bike-added mode, where Next
 * replaces Skip. Next and Skip then either open the main screen or return a result to a guest-mode
 * caller.
 */
package ir.galvalin.profile.create.views;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.profile.create.models.ProfileGarageModel;
import ir.galvalin.profile.create.presenters.IProfileGaragePresenter;
import ir.galvalin.profile.create.presenters.ProfileGaragePresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;

/**
 * The response type is Object, so this screen declares no specific API response type.
 */
public final class ProfileGarageFragment extends BaseMVPFragment<Object, IProfileGaragePresenter> implements IProfileGarageView {
    @BindView(R.id.initial_layout)
    LinearLayout initialLayout;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.skip)
    Button skip;

    @Override
    public IProfileGaragePresenter createPresenter() {
        return new ProfileGaragePresenter(this, new ProfileGarageModel());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_create_profile_garage;
    }

    @Override
    public void switchToBikeWasAddedMode() {
        // initialLayout becomes INVISIBLE rather than GONE, so it still keeps its space in the
        // layout.
        done.setVisibility(View.VISIBLE);
        initialLayout.setVisibility(View.INVISIBLE);
        next.setVisibility(View.VISIBLE);
        skip.setVisibility(View.GONE);
    }

    @Override
    public void goToAddBike() {
        // request code for adding a bike from profile creation
        startActivityForResult(new Intent(getActivity(), EditGarageActivity.class), IEditGarageView.BIKE_ADD_REQUEST_CODE);
    }

    @OnClick(R.id.start)
    void onStartClick() {
        getPresenter().onStartClick();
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
    public void goToMainScreen() {
        // Finishing the host removes the creation flow from the back stack once the main screen is
        // open.
        startActivity(new Intent(getActivity(), MainActivity.class));
        requireActivity().finish();
    }

    @Override
    public void setResult() {
        // result code telling the caller to refresh its garage
        requireActivity().setResult(GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK);
        requireActivity().finish();
    }

    @Override
    public boolean isStartedFromGuestMode() {
        // getCallingActivity is non-null only when the host was started for a result, which is
        // used here to tell guest mode apart.
        return requireActivity().getCallingActivity() != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it has handled the result; anything else falls through
        // to the default handling.
        if (!getPresenter().onBikeAddResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
