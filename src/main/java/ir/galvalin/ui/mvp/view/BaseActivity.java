/*
 * Base activity for the app's screens. It inflates the subclass layout and binds strings and
 * optional error-placeholder views with ButterKnife. It offers shared helpers for toasts,
 * snackbars, dialogs, fragments, the keyboard and error placeholders. The app-wide keep-screen-on
 * condition is subscribed in onCreate and applied to the window until onDestroy disposes it and
 * unbinds the views. Complaint results return under request code 2.
 */
package ir.galvalin.ui.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Preferences;
import ir.galvalin.complaint.view.ComplaintActivity;
import ir.galvalin.dialogs.MessageDialog;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.ui.AppScreenOnCondition;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity,IBaseView {
    @BindString(R.string.complaint_sent)
    String complaintSent;
    @BindString(R.string.internet_connection_required)
    String internetConnectionRequired;
    @BindString(R.string.unknown_server_error)
    String unknownServerError;
    @BindString(R.string.no_internet_connection)
    String noInternetConnection;
    @BindString(R.string.no_server_connection)
    String noServerConnection;
    /**
     * These views are looked up as optional, so each may be null when a layout lacks it. Every use
     * below checks for null first.
     */
    @BindView(R.id.data_load_error_layout)
    FrameLayout dataLoadErrorLayout;
    @BindView(R.id.data_load_error_text)
    TextView dataLoadErrorText;
    @BindView(R.id.data_load_error_update)
    View dataLoadErrorUpdate;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout id comes from the subclass. The inflated view is kept so the same object can
        // also be handed to onContentViewSet.
        View contentView = getLayoutInflater().inflate(getLayoutID(),null);
        setContentView(contentView);
        // Binding must follow setContentView, because the views are searched for in the window's
        // decor view.
        unbinder = ButterKnife.bind(this);

        onContentViewSet(contentView);


        // The retry view is optional. Its clicks go to updateFromDataLoadErrorClick, which does
        // nothing here and is overridden to reload.
        if (dataLoadErrorUpdate != null)
            dataLoadErrorUpdate.setOnClickListener(v -> updateFromDataLoadErrorClick());

        // Each emitted value of the app-wide condition reaches updateAppWiseScreenOn, and errors
        // are only logged.
        screenAlwaysOnDisposable = AppScreenOnCondition.getInstance().observe()
                .subscribe(this::updateAppWiseScreenOn, Timber::e);
    }

    protected void updateAppWiseScreenOn(boolean onOff) {
        // The mask limits the change to FLAG_KEEP_SCREEN_ON. True sets that bit and false writes 0
        // to it, so other window flags keep their values.
        getWindow().setFlags(
                onOff ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void onContentViewSet(View contentView)
    {

    }

    protected abstract int getLayoutID();

    @Override
    public Mode getMode()
    {
        // A null access token gives guest mode, and any other token gives MAIN.
        return Preferences.loadAccessToken()==null?Mode.GUEST:Mode.MAIN;
    }

    @Override
    public void onBackPressed()
    {
        // With exactly one entry, popping would remove the single fragment added by showFragment
        // and leave the container empty, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    public void showToast(String text)
    {
        Utils.showToast(text);
    }

    @Override
    public void showSnackBarWithConfirmButton(View v, String text, String confirmText)
    {
        // The action button only dismisses the snackbar, and confirmText is its label.
        Snackbar snackbar = Snackbar.make(v, text, Snackbar.LENGTH_SHORT);
        snackbar.setAction(confirmText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        }).setActionTextColor(ContextCompat.getColor(BaseActivity.this, R.color.white));
        snackbar.show();
    }

    @Override
    public void showDialog(DialogFragment fragment)
    {
        try {
            // Theme 0 lets DialogFragment choose its default theme for this style. An exception
            // while showing is caught, and the call returns with no dialog shown.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
            fragment.show(getSupportFragmentManager(),null);
        } catch (Exception e) {
        }
    }

    @Override
    public void showDialog (DialogFragment fragment,FragmentManager fm) {
        try {
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
            fragment.show(fm,null);
        } catch (Exception e) {
        }
    }

    @Override
    public void showDialogMessage(String message)
    {
        showDialog(MessageDialog.getInstance(message));
    }

    @Override
    public void showFragment(Fragment fragment)
    {
        // The fragment is added on top of the container's contents and put on the back stack, so a
        // back press pops it.
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).addToBackStack(null).commit();
    }

    @Override
    public void showPhotoFullScreen(Media media) {
        ImageUtils.viewPhotoFullScreen(this,media);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Disposing the subscription keeps the app-wide condition from writing flags on this
        // destroyed window any longer.
        unbinder.unbind();
        if(screenAlwaysOnDisposable != null) {
            screenAlwaysOnDisposable.dispose();
            screenAlwaysOnDisposable = null;
        }
    }

    public void hideKeyboard()
    {
        // The window token comes from the focused view. With nothing focused, nothing happens.
        View view = getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboardFor(View v)
    {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.showSoftInput(v, 0);
    }

    @Override
    public void showNoInternetMessage()
    {
        showToast(internetConnectionRequired);
    }

    @Override
    public void showNoInternetPlaceHolder()
    {
        showErrorLayoutWithText(noInternetConnection);
    }

    @Override
    public void showNoServerConnectionPlaceHolder()
    {
        showErrorLayoutWithText(noServerConnection);
    }

    private void showErrorLayoutWithText(CharSequence text) {
        if (dataLoadErrorLayout != null) {
            dataLoadErrorLayout.setVisibility(View.VISIBLE);
            if (dataLoadErrorText != null) {
                dataLoadErrorText.setText(text);
            }
        }
    }

    @Override
    public void hideDataErrorLoadPlaceHolder() {
        if(dataLoadErrorLayout != null)
            dataLoadErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void goToGuestScreen(int requestCode)
    {
        // A caller passing 2 as the request code would have its result taken by the complaint
        // branch of onActivityResult.
        Intent intent = new Intent(this,GuestStartScreenActivity.class);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public void onComplainClick(String topic)
    {
        Intent intent = ComplaintActivity.getIntent(this,topic);
        startActivityForResult(intent,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results for code 2 never reach super. Only COMPLAINT_SENT_RESULT_CODE raises a toast.
        if (requestCode==2)
        {
            if (resultCode==ComplaintActivity.COMPLAINT_SENT_RESULT_CODE)
                showToast(complaintSent);
        }
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    public int getContainerId()
    {
        return R.id.container;
    }

    @Override
    public void updateFromDataLoadErrorClick() {

    }

    @Override
    public void showUnknownErrorMessage() {
        showToast(unknownServerError);
    }




    /**
     * Assigned in onCreate, and null again after onDestroy.
     */
    private Disposable screenAlwaysOnDisposable = null;


}
