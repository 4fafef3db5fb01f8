/*
 * Shared fragment for screens that offer social login. Its click handlers forward to the
 * presenter, and it builds the social authorizer that the presenter receives in init. It routes
 * activity results to the presenter first and carries out the navigation the presenter picks after
 * authorization. The guest-mode branch depends on isStartedFromGuestMode, which is false here and
 * can be overridden by subclasses.
 */
package ir.galvalin.start.views;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.profile.create.CreateProfileActivity;
import ir.galvalin.start.presenters.IBaseStartScreenPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.social.ISocialNetworksAuthorizer;
import ir.galvalin.utils.social.SocialNetworksAuthorizer;

import java.io.Serializable;

public abstract class BaseStartScreenFragment<DataClass, PresenterClass extends IBaseStartScreenPresenter>
        extends BaseMVPFragment<DataClass, PresenterClass> implements
        IBaseStartScreenView<DataClass> {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.wait_screen)
    protected FrameLayout waitScreen;

    @BindString(R.string.no_server_connection_full)
    protected String noServerConnectionFull;
    @BindString(R.string.terms_of_use_link)
    protected String termsOfUseLink;
    @BindString(R.string.vkontakte)
    protected String vkontakte;
    @BindString(R.string.facebook)
    protected String facebook;
    @BindString(R.string.google)
    protected String google;

    /**
     * Created in setUpPresenter with the hosting activity and the server client id, and handed to
     * the presenter.
     */
    private ISocialNetworksAuthorizer authorizer;

    /**
     * Optional, so layouts without a terms link or a given social button still bind; the missing
     * view simply gets no handler.
     */
    @Optional
    @OnClick(R.id.terms_of_use_link_view)
    void onLinkClick() {
        getPresenter().onLinkClick(termsOfUseLink);
    }

    @Optional
    @OnClick(R.id.vk)
    void onVkClick() {
        getPresenter().onVkClick(this);
    }

    @Optional
    @OnClick(R.id.facebook)
    void onFacebookClick() {
        getPresenter().onFacebookClick(this);
    }

    @Optional
    @OnClick(R.id.google)
    void onGoogleClick() {
        getPresenter().onGoogleClick(this);
    }

    @Override
    public void showVkontakteAuthorizationFailedDialog() {
        // The network's display name is inserted into the shared social_authentication_failed
        // string.
        requireBaseActivity().showDialogMessage(getResources().getString(R.string.social_authentication_failed, vkontakte));
    }

    @Override
    public void showFacebookAuthorizationFailedDialog() {
        requireBaseActivity().showDialogMessage(getResources().getString(R.string.social_authentication_failed, facebook));
    }

    @Override
    public void showGoogleAuthorizationFailedDialog() {
        requireBaseActivity().showDialogMessage(getResources().getString(R.string.social_authentication_failed, google));
    }

    public void showNoServerConnectionMessage() {
        showToast(noServerConnectionFull);
    }

    @Override
    public void setUpPresenter() {
        // super runs first, and only then does the presenter obtained through getPresenter receive
        // the new authorizer.
        super.setUpPresenter();

        String serverClientId = getResources().getString(R.string.server_client_id);
        authorizer = new SocialNetworksAuthorizer(getBaseActivity(), serverClientId);
        getPresenter().init(authorizer);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar becomes the action bar with its title hidden and the title view emptied.
        setHasOptionsMenu(true);
        requireBaseActivity().setSupportActionBar(toolbar);
        requireBaseActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs only when the presenter reports it did not consume the result.
        if (!getPresenter().onRequestResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same routing for results delivered through the activity. It returns true when the presenter
     * consumed the result and false after falling back to the default handling.
     */
    public boolean onActivityResultFromActivity(int requestCode, int resultCode, Intent data) {
        if (getPresenter().onRequestResult(requestCode, resultCode, data)) {
            return true;
        }
        super.onActivityResult(requestCode, resultCode, data);
        return false;
    }

    public void goToMainScreen() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back cannot return to the start
        // screens; finish closes this activity as well.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        requireActivity().finish();
    }

    public void goToCreateProfile(User currentUser) {
        Intent i = new Intent(getActivity(), CreateProfileActivity.class);
        // The cast throws ClassCastException if the User passed in is not Serializable.
        i.putExtra("USER", (Serializable) currentUser);
        if (isStartedFromGuestMode())
            requireActivity().startActivityForResult(i, GuestStartScreenActivity.AUTH_FROM_GUEST_MODE);
        else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            requireActivity().finish();
        }
    }

    @Override
    public void setResult() {
        // Reports a successful guest-mode sign-in to the activity that started this one, then
        // closes.
        requireActivity().setResult(GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK);
        requireActivity().finish();
    }

    public boolean isStartedFromGuestMode() {
        // Always false here, so the non-guest branches are taken unless a subclass overrides it.
        return false;
    }
}
