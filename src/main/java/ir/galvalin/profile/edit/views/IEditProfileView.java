/*
 * The view side of the profile edit screen, typed for UsersResponse. It holds request codes for
 * picking avatar or cover images, result codes telling the caller whether the profile changed, and
 * a floor date. Its methods read the form's values, open pickers and other screens, and show
 * dialogs and messages.
 */
package ir.galvalin.profile.edit.views;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

import java.util.Calendar;

public interface IEditProfileView extends IBaseMVPView<UsersResponse> {

    int PERMISSION_EXTERNAL_STORAGE = 1;

    /**
     * Four distinct codes, so a returned image result tells avatar from cover and gallery from
     * camera.
     */
    int PICK_IMAGE_FOR_AVATAR_GALLERY = 13;
    int PICK_IMAGE_FOR_AVATAR_CAMERA = 14;

    int PICK_IMAGE_FOR_COVER_GALLERY = 15;
    int PICK_IMAGE_FOR_COVER_CAMERA = 16;

    String USER_URI = "USER_URI";

    int EDIT_PROFILE_REQUEST_CODE = 1;
    /**
     * Result codes returned to the screen that opened this one, so it can tell whether the profile
     * changed.
     */
    int EDIT_PROFILE_RESPONSE_MODIFIED = 11;
    int EDIT_PROFILE_RESPONSE_NOT_MODIFIED = 12;

    int MIN_YEAR = 1900;
    /**
     * Calendar months start at zero, so this is month 0; together with the year and day it gives 1
     * January 1900.
     */
    int MIN_MONTH = Calendar.JANUARY;
    int MIN_DAY = 1;

    String getUserUri();

    void updateValue(String value, int position);

    void uploadNewAvatar(Media media);

    void uploadNewCover(Media media);

    void showDatePickerDialog(String birthday);

    void showCurrencyPickerDialog();

    void goToGallery(int whichUpload);

    void goToCamera(int whichUpload);

    void goToNickEdit(String nick);

    void goToEmailEdit(String email, boolean canBeSet);

    void goToCitySearch();

    void showImageSourceDialog();

    void goToPickPhoto();

    String getNickName();

    String getFirstName();

    String getLastName();

    boolean isMale();

    String getStatus();

    EditProfileActivity getActivity();

    void showExitDialog();

    void modifiedExit();

    void notModifiedExit();

    void disableSaveButton();

    void enableSaveButton();

    void showSuccessUploadMessage();

    void showStartUploadMessage();
}
