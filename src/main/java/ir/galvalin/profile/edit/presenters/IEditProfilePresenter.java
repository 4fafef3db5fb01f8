/*
 * Defines what the edit profile screen's presenter must handle. It joins the adapter row events,
 * the yes-dialog, the date picker and the media picker callbacks with save, close and the camera
 * and gallery listeners. Each child screen has its own result handler, which returns whether it
 * consumed the request code.
 */
package ir.galvalin.profile.edit.presenters;

import android.content.Intent;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.profile.edit.views.EditProfileAdapter;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

public interface IEditProfilePresenter extends IBasePresenter,
        EditProfileAdapter.IEventListener, YesNoDialog.IYesClickListener, DatePickerDialog.OnDateSetListener, IMediaPicker {

    /**
     * Values for the image the next pick replaces.
     */
    String AVATAR = "AVATAR";
    String COVER = "COVER";

    void onSaveClick();

    void onCloseClick();

    View.OnClickListener getOnCameraClick();

    View.OnClickListener getOnGalleryClick();

    boolean onPickImageResult(int requestCode, int resultCode, Intent data);

    boolean onCitySearchResult(int requestCode, int resultCode, Intent data);

    boolean onEditEmailResult(int requestCode, int resultCode, Intent data);

    boolean onEditNickResult(int requestCode, int resultCode, Intent data);

    boolean onEditCurrencyResult(int requestCode, int resultCode, Intent data);
}
