/*
 * Common view contract covering toasts, snackbars, error messages, no-internet and no-server
 * placeholders, retry after a load error, a MAIN or GUEST mode, moving to the guest screen with a
 * request code, complaint links and full-screen photos.
 */
package ir.galvalin.ui.mvp.view;

import android.view.View;

import ir.galvalin.api.entities.Media;

public interface IBaseView {
    void showToast(String message);

    IBaseActivity.Mode getMode();

    void goToGuestScreen(int requestCode);

    void showUnknownErrorMessage();

    void showNoInternetMessage();

    void showSnackBarWithConfirmButton(View button, String message, String confirmText);

    void showNoInternetPlaceHolder();

    void showNoServerConnectionPlaceHolder();

    void updateFromDataLoadErrorClick();

    void hideDataErrorLoadPlaceHolder();

    void onComplainClick(String link);

    void showPhotoFullScreen(Media media);
}
