/*
 * Drives the profile edit screen. It loads the user through the model and keeps a copy of the
 * editable values in initialUser. Edits from child screens, dialogs and uploads go into user,
 * while status, names and sex are read from the view at save time. Each row click stores the row
 * position, so that the matching result callback can refresh that row. On save only the changed
 * fields are sent, and sex, currency and city are then kept in Preferences. Saving and closing
 * compare against the loaded copy, so nothing counts as changed until getData has delivered a
 * user.
 */
package ir.galvalin.profile.edit.presenters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.profile.create.views.ICitySearchView;
import ir.galvalin.profile.edit.email.views.IEditEmailView;
import ir.galvalin.profile.edit.models.IEditProfileModel;
import ir.galvalin.profile.edit.nick.views.IEditNickView;
import ir.galvalin.profile.edit.views.CurrencySelectDialog;
import ir.galvalin.profile.edit.views.IEditProfileView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class EditProfilePresenter extends BasePresenter<UsersResponse, IEditProfileView, IEditProfileModel> implements IEditProfilePresenter {
    /**
     * Copy of the loaded values, refilled in place on each successful load. Every comparison in
     * isDifferent and onSaveClick is made against it.
     */
    private final User initialUser = new User();
    /**
     * Null until getData receives a non-empty item list. It holds avatar, cover, nick, city,
     * birthday, currency and email edits. Status, names and sex are not stored here and come from
     * the view instead.
     */
    private User user;
    /**
     * Set to AVATAR or COVER by the edit-image clicks before the picker opens. The camera and
     * gallery listeners rely on it to pick their request code.
     */
    private String currentImagePickView;
    /**
     * Supplied through setCurrentMediaPath before the camera starts. It is read back when a camera
     * result arrives, because camera results carry no uri.
     */
    private String currentPhotoPath;
    /**
     * Adapter position of the row that opened the current picker or screen, -1 before any click.
     * It is a single slot shared by all the result handlers, so the latest click decides which row
     * updateValue refreshes.
     */
    private int currentStartActivityPosition = -1;

    public EditProfilePresenter(IEditProfileView view, IEditProfileModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        // The request is keyed by the id taken from the view's user uri. The subscription is
        // stored in the shared field so the base presenter can manage it.
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                getView().showUnknownErrorMessage();
            }

            @Override
            public void onNext(ResponseBase<UsersResponse> response) {
                // Only the first item is used. Null data or an empty list shows the error, and
                // onCompleted still hides the wait screen.
                if (response.getData() != null && !response.getData().getItems().isEmpty()) {
                    user = response.getData().getItems().get(0);
                    // The birthday is converted to the same server format that onDateSet writes.
                    // An unchanged birthday therefore compares equal at save.
                    user.setBirthdayServerFormat(DateUtils.convertToServerFormat(user.getBirthday()));
                    // The copy is taken after the conversion so both sides hold the same format.
                    initInitialUser(user);
                    getView().showData(response.getData());
                } else {
                    getView().showUnknownErrorMessage();
                }
            }
        });
    }

    /**
     * Copies only the compared fields, so the email is never part of the change check. The
     * currency is stored as an id from Currency.getIdByType, or null when the type is EMPTY.
     */
    private void initInitialUser(User user) {
        initialUser.setCoverId(user.getCoverId());
        initialUser.setAvatarId(user.getAvatarId());
        initialUser.setStatus(user.getStatus());
        initialUser.setNickName(user.getNickName());
        initialUser.setFirstName(user.getFirstName());
        initialUser.setLastName(user.getLastName());
        initialUser.setCityId(user.getCityId());
        initialUser.setSex(user.isMale());
        initialUser.setBirthdayServerFormat(user.getBirthdayServerFormat());
        initialUser.setCurrency(user.getCurrency() == Currency.Type.EMPTY ? null : Currency.getIdByType(user.getCurrency()));
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("user_ids", StringUtils.getIdFromUri(getView().getUserUri()));
        return params;
    }

    @Override
    public void onCloseClick() {
        // Before any user is loaded, isDifferent is false and the screen closes directly.
        // Otherwise, unsaved edits bring up the exit dialog, whose yes button leads to onYesClick.
        if (isDifferent()) getView().showExitDialog();
        else {
            getView().getActivity().hideKeyboard();
            getView().notModifiedExit();
        }
    }

    @Override
    public void onYesClick() {
        // Confirming the exit dialog discards all edits without a request.
        getView().notModifiedExit();
    }

    @Override
    public void onEditAvatarClick() {
        // Records which image the next camera or gallery choice replaces.
        currentImagePickView = AVATAR;
        getView().goToPickPhoto();
    }

    @Override
    public void onEditCoverClick() {
        currentImagePickView = COVER;
        getView().goToPickPhoto();
    }

    @Override
    public void onEditCityClick(int position) {
        // Remembers the row so onCitySearchResult can write the chosen name back into it.
        this.currentStartActivityPosition = position;
        getView().goToCitySearch();
    }

    @Override
    public void onEditCurrencyClick(int position) {
        this.currentStartActivityPosition = position;
        getView().showCurrencyPickerDialog();
    }

    @Override
    public void onEditEmailClick(int position, String current, boolean isVerified) {
        this.currentStartActivityPosition = position;
        getView().goToEmailEdit(current, isVerified);
    }

    @Override
    public void onEditNickClick(int position, String nick) {
        this.currentStartActivityPosition = position;
        getView().goToNickEdit(nick);
    }

    @Override
    public void onEditDataClick(int position, String birthday) {
        this.currentStartActivityPosition = position;
        getView().showDatePickerDialog(birthday);
    }

    @Override
    public void enableSaveButton() {
        getView().enableSaveButton();
    }

    @Override
    public void disableSaveButton() {
        getView().disableSaveButton();
    }

    @Override
    public void onSaveClick() {
        getView().getActivity().hideKeyboard();
        // Only fields that differ from initialUser are put into the map.
        HashMap<String, String> params = new HashMap<>();
        if (!initialUser.getAvatarId().equals(user.getAvatarId()))
            params.put("pic_id", user.getAvatarId());
        if (!initialUser.getCoverId().equals(user.getCoverId()))
            params.put("bgpic_id", user.getCoverId());
        if (!initialUser.getStatus().equals(getView().getStatus()))
            params.put("status", getView().getStatus());
        if (!initialUser.getNickName().equals(user.getNickName()))
            params.put("nickname", user.getNickName());
        // First and last names are always sent as a pair. For example, if only the first name
        // changes from "Ali" to "Reza", the map still holds both "first" and "last". The block
        // below puts the same two values again, so the map ends up the same.
        if (!initialUser.getFirstName().equals(getView().getFirstName())) {
            params.put("first", getView().getFirstName());
            params.put("last", getView().getLastName());
        }
        if (!initialUser.getLastName().equals(getView().getLastName())) {
            params.put("first", getView().getFirstName());
            params.put("last", getView().getLastName());
        }
        // The sex is sent as the string from User.getSexString, not as a boolean.
        if (initialUser.isMale() != getView().isMale())
            params.put("sex", User.getSexString(getView().isMale()));
        if (!initialUser.getCityId().equals(user.getCityId()))
            params.put("geo_id", user.getCityId());
        if (!initialUser.getBirthdayServerFormat().equals(user.getBirthdayServerFormat()))
            params.put("birthday", user.getBirthdayServerFormat());
        if (!initialUser.getCurrency().equals(user.getCurrency()))
            params.put("currency", Currency.getIdByType(user.getCurrency()));

        // This repeats the checks above. With nothing changed the map is empty and the screen
        // exits without a request.
        if (isDifferent()) {
            updateUserInfo(params);
        } else getView().notModifiedExit();
    }

    private void updateUserInfo(HashMap<String, String> params) {
        getView().showWaitScreen();
        // onNext updates Preferences and onCompleted leaves as modified. onError shows the error
        // and leaves as not modified.
        subscription = getModel().saveUserInfo(params).subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
            @Override
            public void onCompleted() {
                getView().hideWaitScreen();
                getView().modifiedExit();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
                getView().showUnknownErrorMessage();
                getView().notModifiedExit();
            }

            @Override
            public void onNext(ResponseBase<UsersResponse> response) {
                if (response.getData() != null && response.getData().getItems() != null && !response.getData().getItems().isEmpty()) {
                    // The sex comes from the server's response, while the currency and city come
                    // from the local user.
                    Preferences.saveUserSex(response.getData().getItems().get(0).isMale());
                    // The stored price filter is cleared whenever the saved currency changes.
                    if (!user.getCurrency().equals(Preferences.loadUserCurrency())) {
                        Preferences.saveUserCurrency(user.getCurrency());
                        Preferences.clearUserPriceFilter();
                    }
                    if (!user.getCityId().equals(Preferences.loadUserCityId())) {
                        Preferences.saveUserCityId(user.getCityId());
                    }
                } else getView().showUnknownErrorMessage();
            }
        });
    }


    @Override
    public boolean onPickImageResult(int requestCode, int resultCode, Intent data) {
        // Returns true when the request code belongs to this handler, even if the pick was
        // cancelled. This tells the caller the result is handled. False lets the next on*Result
        // handler try.
        switch (requestCode) {
            // camera results: the photo was written to currentPhotoPath
            case 11:
            case IEditProfileView.PICK_IMAGE_FOR_AVATAR_CAMERA:
            case IEditProfileView.PICK_IMAGE_FOR_COVER_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(currentPhotoPath);
                    // For camera photos, the MIME type is derived from the file path by FileUtils.
                    uploadImage(RequestBody.create(MediaType.parse(FileUtils.getMimeType(file.getAbsolutePath())), file),
                            file.getName(), requestCode);
                }
                return true;
            // gallery results: the picked image comes from the intent's uri
            case IEditProfileView.PICK_IMAGE_FOR_AVATAR_GALLERY:
            case IEditProfileView.PICK_IMAGE_FOR_COVER_GALLERY:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    // For gallery picks, the uri is turned into a file path by
                    // Utils.getPhotoFilePath, and the MIME type comes from the content resolver.
                    File file = new File(Utils.getPhotoFilePath(getView().getActivity(), data));
                    uploadImage(RequestBody.create(MediaType.parse(Application.getContext().getContentResolver().getType(data.getData())), file),
                            file.getName(), requestCode);
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onCitySearchResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ICitySearchView.SEARCH_CITY) {
            // With any other result code the city stays the same, but the request is still
            // consumed.
            if (resultCode == 2) {
                user.setCityId(data.getStringExtra("SEARCH_CITY_ID"));
                getView().updateValue(data.getStringExtra("SEARCH_CITY_NAME"), currentStartActivityPosition);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onEditEmailResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IEditEmailView.EDIT_EMAIL_REQUEST_CODE) {
            if (resultCode == IEditEmailView.EMAIL_CHANGED_CODE) {
                // The email is updated in user and on screen, but it is not among the fields
                // onSaveClick sends.
                user.setEmail(data.getStringExtra("EDIT_EMAIL"));
                getView().updateValue(data.getStringExtra("EDIT_EMAIL"), currentStartActivityPosition);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onEditNickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IEditNickView.EDIT_NICK_REQUEST_CODE) {
            if (resultCode == IEditNickView.EDIT_NICK_RESULT_CODE) {
                user.setNickName(data.getStringExtra("EDIT_NICK"));
                getView().updateValue(data.getStringExtra("EDIT_NICK"), currentStartActivityPosition);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onEditCurrencyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CurrencySelectDialog.SELECT_CURRENCY_DIALOG_REQUEST_CODE) {
            // The extra is applied without checking the result code.
            String currency = data.getStringExtra("SELECTED_CURRENCY_ID_CODE");
            user.setCurrency(currency);
            // The app-wide chosen currency changes at once, before the profile is saved and even
            // if the edits are later discarded.
            Currency.setChosenCurrency(currency);
            getView().updateValue(
                    Currency.getCurrencyByType(Currency.getTypeById(currency)).getListString(),
                    currentStartActivityPosition);
            return true;
        }
        return false;
    }


    @Override
    public View.OnClickListener getOnCameraClick() {
        return onCameraClick;
    }

    /**
     * Created once with the presenter, so both getters always return the same instances.
     */
    private final View.OnClickListener onCameraClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Chooses the avatar or cover camera request code from currentImagePickView.
            getView().goToCamera(currentImagePickView.equals(AVATAR) ? IEditProfileView.PICK_IMAGE_FOR_AVATAR_CAMERA : IEditProfileView.PICK_IMAGE_FOR_COVER_CAMERA);
        }
    };

    @Override
    public View.OnClickListener getOnGalleryClick() {
        return onGalleryClick;
    }

    private final View.OnClickListener onGalleryClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getView().goToGallery(currentImagePickView.equals(AVATAR) ? IEditProfileView.PICK_IMAGE_FOR_AVATAR_GALLERY : IEditProfileView.PICK_IMAGE_FOR_COVER_GALLERY);
        }
    };

    @Override
    public void setCurrentMediaPath(String mediaPath) {
        this.currentPhotoPath = mediaPath;
    }

    /**
     * The save button stays disabled while the upload runs, so a save cannot go out before the new
     * image is applied. It is re-enabled by both onCompleted and onError. pictureFlag is the pick
     * request code and decides whether the result goes to the avatar or the cover.
     */
    private void uploadImage(RequestBody requestBody, String fileName, int pictureFlag) {
        getView().showStartUploadMessage();
        getView().disableSaveButton();
        // The file goes in the "file1" part, and the access token and "image" type go as
        // text/plain parts.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file1", fileName, requestBody);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("access_token", RequestBody.create(MediaType.parse("text/plain"), Preferences.loadAccessToken()));
        params.put("type", RequestBody.create(MediaType.parse("text/plain"), "image"));
        subscription = getModel().uploadFile(params, body).subscribe(new Subscriber<ResponseBase<MediaResponse>>() {
            @Override
            public void onCompleted() {
                getView().enableSaveButton();
            }

            @Override
            public void onError(Throwable e) {
                getView().showUnknownErrorMessage();
                getView().enableSaveButton();
            }

            @Override
            public void onNext(ResponseBase<MediaResponse> response) {
                if (response.getData() != null && !response.getData().getItems().isEmpty()) {
                    // Avatar codes go to uploadNewAvatar and cover codes to uploadNewCover, always
                    // with the first returned item.
                    switch (pictureFlag) {
                        case IEditProfileView.PICK_IMAGE_FOR_AVATAR_GALLERY:
                        case IEditProfileView.PICK_IMAGE_FOR_AVATAR_CAMERA:
                            getView().uploadNewAvatar(response.getData().getItems().get(0));
                            break;
                        case 11:
                        case IEditProfileView.PICK_IMAGE_FOR_COVER_GALLERY:
                        case IEditProfileView.PICK_IMAGE_FOR_COVER_CAMERA:
                            getView().uploadNewCover(response.getData().getItems().get(0));
                            break;
                    }
                    getView().showSuccessUploadMessage();
                } else {
                    // A server error with the upload error code shows the server's own message.
                    // Any other code shows the generic error. A missing or empty error list throws
                    // here and is caught, which also shows the generic error.
                    try {
                        if (response.getErrors().get(0).getCode() == IEditProfileModel.ERROR_UPLOAD_CODE)
                            getView().showToast(response.getErrors().get(0).getName());
                        else getView().showUnknownErrorMessage();
                    } catch (Exception e) {
                        getView().showUnknownErrorMessage();
                    }
                }
            }
        });
    }

    /**
     * False while no profile is loaded. Otherwise true if any field checked in onSaveClick differs
     * from the snapshot.
     */
    private boolean isDifferent() {
        return user != null &&
                (!initialUser.getAvatarId().equals(user.getAvatarId()) ||
                        !initialUser.getCoverId().equals(user.getCoverId()) ||
                        !initialUser.getStatus().equals(getView().getStatus()) ||
                        !initialUser.getNickName().equals(user.getNickName()) ||
                        !initialUser.getFirstName().equals(getView().getFirstName()) ||
                        !initialUser.getLastName().equals(getView().getLastName()) ||
                        !initialUser.getCityId().equals(user.getCityId()) ||
                        initialUser.isMale() != getView().isMale() ||
                        !initialUser.getBirthdayServerFormat().equals(user.getBirthdayServerFormat()) ||
                        !initialUser.getCurrency().equals(user.getCurrency()));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The date goes straight from the picker values into the server format, so it compares
        // directly with the converted loaded birthday.
        String date = DateUtils.convertToServerFormat(year, monthOfYear, dayOfMonth);
        user.setBirthdayServerFormat(date);
        getView().updateValue(date, currentStartActivityPosition);
    }
}
