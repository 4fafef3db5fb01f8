/*
 * Common base for the app's fragments. onCreateView inflates the subclass layout, binds views and
 * strings, then lets subclasses set up a toolbar and optionally shift one child below the top
 * window inset. It also supplies shared view behaviour: toasts, snackbars, link opening, error
 * placeholders that appear only when the layout has them, and complaint and guest screens started
 * for a result. The fragment holds an EventBus registration only between onStart and onStop.
 */
package ir.galvalin.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.complaint.view.ComplaintActivity;
import ir.galvalin.events.FakeEvent;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.ui.mvp.view.IBaseView;
import ir.galvalin.ui.mvp.view.ILinkOpener;
import ir.galvalin.utils.Utils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * base class
 */
public abstract class BaseFragment extends Fragment
        implements IBaseView, ILinkOpener, IInsettable
{
    /**
     * Bound message strings used by the toast and placeholder methods below.
     */
    @BindString(R.string.internet_connection_required)
    protected
    String internetConnectionRequired;

    @BindString(R.string.unknown_server_error)
    protected
    String unknownServerError;

    @BindString(R.string.complaint_sent)
    protected
    String complaintSent;

    @BindString(R.string.no_internet_connection)
    protected
    String noInternetConnection;

    @BindString(R.string.no_server_connection)
    protected
    String noServerConnection;

    /**
     * Nullable because layouts need not contain the error views; every method that uses them
     * checks for null first.
     */
    @Nullable
    @BindView(R.id.data_load_error_layout)
    protected
    FrameLayout dataLoadErrorLayout;

    @Nullable
    @BindView(R.id.data_load_error_text)
    protected
    TextView dataLoadErrorText;

    @Nullable
    @BindView(R.id.data_load_error_update)
    protected
    View dataLoadErrorUpdate;

    /**
     * Created in onCreateView and released in onDestroyView, so bound views live only as long as
     * the fragment's view.
     */
    private Unbinder unbinder;


    // layout ID for root view
    protected abstract int getLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // inflate layout and bind views
        View view = inflater.inflate(getLayoutID(), container, false);
        // Binding comes before initToolbar and adjustView so that overrides of them can use the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);

        // adjust views that'd be ButterKnife-bound if existing in a specific layout
        initToolbar();

        // adjust layout
        adjustView(view);

        // set up listeners
        if (dataLoadErrorUpdate != null)
            dataLoadErrorUpdate.setOnClickListener(v -> BaseFragment.this.updateFromDataLoadErrorClick());

        return view;
    }

    // initialize the toolbar if we need one
    protected void initToolbar()
    {
        // to be overridden
    }

    // adjust the layout of the view contents; fragments can reimplement this altogether, but usually
    // they want to simply intercept insetting calls and adjust their offsets a bit, hence the method
    // below
    protected void adjustView(View view)
    {
        // By default, adjusting only means wiring the inset listener, which does nothing unless
        // getInsetShiftedView is overridden.
        initInsets(view);
    }

    // return the subview that needs to be shifted by the insets; if null is returned, the code
    // skips any insetting mess
    protected View getInsetShiftedView()
    {
        return null;
    }

    // initialize to adjust views to edge-to-edge
    private void initInsets(View view)
    {
        // find our shift view; return unless we got it
        String cn = getClass().getSimpleName();
        final View shiftingView = getInsetShiftedView();
        // Insetting needs a margin to write into. With no view, or with layout params that carry
        // no margins, it logs the reason and installs no listener.
        if (shiftingView == null ||
                !(shiftingView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
        {
            if(shiftingView == null)
                Timber.v("%s: not messing with insets%s", cn, " (turned off)");
            else
                Timber.e("%s: not messing with insets%s", cn, " (shiftingView's type is " + shiftingView.getLayoutParams().getClass().getSimpleName() + ", not a subclass of ViewGroup.MarginLayoutParams)");
            return;
        }

        // proceed to shift on new insets
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // A zero top inset leaves the margin as it was and passes the insets on untouched, so
            // a later nonzero inset still applies.
            if(insets.getSystemWindowInsetTop() == 0)
            {
                Timber.w("%s: ignored 0 top inset", cn);
                return insets;
            }

            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) shiftingView.getLayoutParams();
            // The whole top inset becomes the top margin; for example, a 63-pixel status bar gives
            // topMargin 63. requestLayout is posted so the change is laid out on a later pass.
            mp.topMargin = insets.getSystemWindowInsetTop();
            shiftingView.post(shiftingView::requestLayout);
            Timber.v("%s: insetting with top margin %d", cn, insets.getSystemWindowInsetTop());

            // the top inset is applied as a margin here, so pass the rest on without it
            WindowInsetsCompat savedInsets = insets;
            // Only the top value is zeroed; for example, insets of left 0, top 63, right 0, bottom
            // 126 become 0, 0, 0, 126.
            insets = insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(), 0,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // When areInsetsConsumedByShiftedView returns true, the caller also gets the stripped
            // insets; otherwise it gets the originals with the top value still in.
            if (areInsetsConsumedByShiftedView()) {
                savedInsets = insets;
            }
            // ViewCompat.onApplyWindowInsets runs the view's own default handling, not this
            // listener, so the stripped insets reach it without recursion.
            ViewCompat.onApplyWindowInsets(view, insets);

            return savedInsets;
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding after super clears the bound error views so they are not held past the view's
        // lifetime.
        unbinder.unbind();
    }

    @Override
    public void showToast(String message)
    {
        Utils.showToast(message);
    }

    @Override
    public void showSnackBarWithConfirmButton(View root, String message, String buttonText)
    {
        Snackbar snackBar = Snackbar.make(root, message, Snackbar.LENGTH_SHORT);
        // The action button only dismisses the snackbar. Its text colour is resolved from the host
        // activity, so the fragment must be attached.
        snackBar.setAction(buttonText, v -> snackBar.dismiss())
                .setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        snackBar.show();
    }

    @Override
    public void openLinkWithBrowser(String link)
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void showUnknownErrorMessage()
    {
        showToast(unknownServerError);
    }

    @Override
    public void showNoInternetMessage()
    {
        showToast(internetConnectionRequired);
    }

    protected BaseActivity getBaseActivity()
    {
       // Returns null while detached; a host that is not a BaseActivity fails with
       // ClassCastException.
       return (BaseActivity) getActivity();
    }

    protected BaseActivity requireBaseActivity()
    {
        return Objects.requireNonNull(getBaseActivity());
    }

    @Override
    public void showPhotoFullScreen(Media media)
    {
        requireBaseActivity().showPhotoFullScreen(media);
    }

    @Override
    public void showNoInternetPlaceHolder()
    {
        // Both views are needed; a layout lacking either one makes this a no-op.
        if (dataLoadErrorLayout != null && dataLoadErrorText != null)
        {
            dataLoadErrorLayout.setVisibility(View.VISIBLE);
            dataLoadErrorText.setText(noInternetConnection);
        }
    }

    @Override
    public void showNoServerConnectionPlaceHolder()
    {
        if (dataLoadErrorLayout != null && dataLoadErrorText != null)
        {
            dataLoadErrorLayout.setVisibility(View.VISIBLE);
            dataLoadErrorText.setText(noServerConnection);
        }
    }

    @Override
    public void hideDataErrorLoadPlaceHolder()
    {
        if (dataLoadErrorLayout != null)
            dataLoadErrorLayout.setVisibility(View.GONE);
    }

    /**
     * The default does nothing. onCreateView wires it to the retry view when the layout has one,
     * so subclasses override it to reload.
     */
    @Override
    public void updateFromDataLoadErrorClick()
    {
        // stub
    }

    @Override
    public IBaseActivity.Mode getMode() {
        return requireBaseActivity().getMode();
    }

    @Override
    public void goToGuestScreen(int requestCode)
    {
        // The result comes back through onActivityResult with this code; a code of 2 would be read
        // as a complaint result.
        startActivityForResult(new Intent(getActivity(), GuestStartScreenActivity.class), requestCode);
    }

    @Override
    public void onComplainClick(String id)
    {
        // Request code 2 is the value onActivityResult checks for.
        startActivityForResult(ComplaintActivity.getIntent(requireActivity(),id), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // request code 2 is the complaint screen, result code 1 means the complaint was sent
        if (requestCode == 2) {
            // Any other result code for this request is dropped without reaching super.
            if (resultCode == ComplaintActivity.COMPLAINT_SENT_RESULT_CODE)
                showToast(complaintSent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions deliver the outcome to this fragment's permission
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so the check skips registering if the
        // fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted between onStop and the next onStart do not reach this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FakeEvent event) {

    }
}
