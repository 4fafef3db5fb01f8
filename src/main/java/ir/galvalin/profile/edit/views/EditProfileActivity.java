/*
 * An edit-profile screen that shows the user's fields as a RecyclerView list and forwards edit,
 * save, close and picker actions to its presenter. The presenter loads data and calls back into
 * showData, which builds the item list. Later the presenter reads values back through getters that
 * search that list by label, and changes items through updateValue, uploadNewAvatar or
 * uploadNewCover. Results from the camera, gallery, city, email, nick and currency screens return
 * through onActivityResult and are offered to the presenter's handlers in turn.
 */
package ir.galvalin.profile.edit.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ir.galvalin.R;
import ir.galvalin.api.entities.Currency;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.profile.create.views.CitySearchActivity;
import ir.galvalin.profile.create.views.ICitySearchView;
import ir.galvalin.profile.edit.email.views.EditEmailActivity;
import ir.galvalin.profile.edit.email.views.IEditEmailView;
import ir.galvalin.profile.edit.models.EditProfileModel;
import ir.galvalin.profile.edit.nick.views.EditNickActivity;
import ir.galvalin.profile.edit.nick.views.IEditNickView;
import ir.galvalin.profile.edit.presenters.EditProfilePresenter;
import ir.galvalin.profile.edit.presenters.IEditProfilePresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.util.ArrayList;
import java.util.Calendar;

public class EditProfileActivity extends BaseMVPActivity<UsersResponse, IEditProfilePresenter> implements IEditProfileView {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.list)
    protected RecyclerView list;
    @BindView(R.id.save)
    protected ImageView save;
    @BindDrawable(R.drawable.placeholder_foto)
    protected Drawable avatarPlaceholder;
    @BindColor(R.color.default_image_placeholder)
    protected int coverPlaceholder;
    @BindString(R.string.camera)
    protected String camera;
    @BindString(R.string.gallery)
    protected String gallery;
    @BindString(R.string.choose_image)
    protected String chooseImage;
    @BindInt(R.integer.nick_max_length)
    protected int nickMaxLength;
    @BindInt(R.integer.status_max_length)
    protected int statusMaxLength;
    @BindColor(R.color.date_picker_color_accent)
    protected int datePickerColorAccent;
    @BindString(R.string.exit_without_saving)
    protected String exitWithoutSaving;
    @BindString(R.string.status)
    protected String status;
    @BindString(R.string.nick)
    protected String nick;
    @BindString(R.string.name)
    protected String name;
    @BindString(R.string.last_name)
    protected String lastName;
    @BindString(R.string.sex)
    protected String sex;
    @BindString(R.string.birthday)
    protected String birthday;
    @BindString(R.string.email)
    protected String email;
    @BindString(R.string.city)
    protected String city;
    @BindString(R.string.currency)
    protected String currency;

    @BindString(R.string.start_upload)
    protected String startUpload;
    @BindString(R.string.success_upload)
    protected String successUpload;

    private EditProfileAdapter adapter;
    private DatePickerDialog datePickerDialog;
    /**
     * Built once in onCreate and reused each time the currency picker is shown.
     */
    private CurrencySelectDialog currencySelectDialog;
    private YesNoDialog exitDialog;
    /**
     * Read from the USER_URI intent extra; it is null when the extra is absent.
     */
    private String userUri;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The currency dialog, userUri and the exit dialog are all set up before getData, so they
        // exist by the time the presenter can ask for them. The presenter is handed to the exit
        // dialog along with its message.
        adjustCurrencySelectDialog();

        getIntentExtras();
        exitDialog = YesNoDialog.getInstance(exitWithoutSaving, getPresenter());

        getPresenter().getData();

        list.addItemDecoration(new EditProfileItemDecorator());
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        userUri = intent.getStringExtra("USER_URI");
    }

    @OnClick(R.id.save)
    protected void onSaveClick() {
        getPresenter().onSaveClick();
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    /**
     * Must run after showDatePickerDialog creates datePickerDialog. It limits picking to dates
     * from day MIN_DAY of January in MIN_YEAR up to today.
     */
    private void adjustDatePicker() {
        final Calendar currentDate = Calendar.getInstance();
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setTitle(birthday);
        datePickerDialog.setMaxDate(currentDate);
        datePickerDialog.setAccentColor(datePickerColorAccent);
        Calendar calendarMin = Calendar.getInstance();
        // Only year, month and day are set, so the minimum keeps the current time of day.
        calendarMin.set(Calendar.YEAR, MIN_YEAR);
        calendarMin.set(Calendar.MONTH, Calendar.JANUARY);
        calendarMin.set(Calendar.DATE, MIN_DAY);
        datePickerDialog.setMinDate(calendarMin);
    }

    /**
     * Marks the current user's currency as the chosen one before handing the app-wide currency
     * list to the dialog.
     */
    private void adjustCurrencySelectDialog() {
        currencySelectDialog = new CurrencySelectDialog();
        Currency defaultCurrency = Currency.getCurrentUserCurrency();
        Currency.setChosenCurrency(defaultCurrency.getId());
        currencySelectDialog.setCurrencies(Application.getCurrencies());
    }

    @Override
    public void showData(UsersResponse data) {
        ArrayList<IBaseAdapterItem> items = new ArrayList<>();


        // Only the first user in the response is shown. Items are added in a fixed order, and
        // MainInfo must stay at index 0, where uploadNewAvatar and uploadNewCover look for it.
        User user = data.getItems().get(0);
        items.add(new EditProfileAdapter.MainInfo(user.getAvatar(), avatarPlaceholder, user.getCover(), new ColorDrawable(coverPlaceholder), null, user));
        items.add(new EditProfileAdapter.StatusField(status, user.getStatus(), statusMaxLength));
        // The click lambdas forward the item's position to the presenter; updateValue takes an
        // index into this same list.
        items.add(new EditProfileAdapter.StartActivityField(nick, user.getNickName(), false, (position, value, hasInfo) ->
                getPresenter().onEditNickClick(position, value)));
        // First and last name reuse the nick length limit.
        items.add(new EditProfileAdapter.LimitedField(name, user.getFirstName(), nickMaxLength, false));
        items.add(new EditProfileAdapter.LimitedField(lastName, user.getLastName(), nickMaxLength, false));
        items.add(new EditProfileAdapter.StartActivityField(city, user.getCityName(), false, (position, value, hasInfo) ->
                getPresenter().onEditCityClick(position)));
        items.add(new EditProfileAdapter.EditSexField(sex, user.isMale()));
        items.add(new EditProfileAdapter.DateField(birthday, DateUtils.convertToServerFormat(user.getBirthday()), (position, date) ->
                getPresenter().onEditDataClick(position, date)));
        items.add(new EditProfileAdapter.StartActivityField(email, user.getEmail(), !user.isEmailConfirm() && !user.getEmail().isEmpty(), (position, value, hasInfo) ->
                getPresenter().onEditEmailClick(position, value, hasInfo)));

        // The shown currency comes from Currency.getCurrentUserCurrency, not from the user in the
        // response.
        items.add(new EditProfileAdapter.StartActivityField(currency, Currency.getCurrentUserCurrency().getListString(), false, (position, value, hasInfo) ->
                getPresenter().onEditCurrencyClick(position)));

        // The presenter is given to the adapter as well, and each showData call replaces the old
        // adapter with a new one.
        adapter = new EditProfileAdapter(items, getPresenter());
        list.setAdapter(adapter);
    }

    @Override
    public IEditProfilePresenter createPresenter() {
        return new EditProfilePresenter(this, new EditProfileModel());
    }

    @Override
    public String getUserUri() {
        return userUri;
    }

    @Override
    public void goToPickPhoto() {
        // Picking a photo starts with the storage permission check.
        checkPermissionAndRequestIfPossible();
    }

    private void checkPermissionAndRequestIfPossible() {
        // Both storage permissions are needed. If either is missing, both are requested together;
        // otherwise the image source dialog opens at once.
        if (ContextCompat.checkSelfPermission(
                Application.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                        Application.getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_EXTERNAL_STORAGE);
        } else {
            onPermissionGranted();
        }
    }

    private void onPermissionGranted() {
        showImageSourceDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_EXTERNAL_STORAGE: {
                // Both results must be granted for the dialog to open; a denial ends here with no
                // further action.
                if (permissions.length > 0 && grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                }
                break;
            }
            // 2011 is the camera permission request from goToCamera. On a grant, the camera click
            // runs again and now starts the camera for the same picture.
            case 2011: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPresenter().getOnCameraClick().onClick(null);
                }
                break;
            }
        }
    }

    @Override
    public void showStartUploadMessage() {
        showToast(startUpload);
    }

    @Override
    public void showSuccessUploadMessage() {
        showToast(successUpload);
    }


    @Override
    public void showImageSourceDialog() {
        // The presenter supplies both option handlers, and its camera handler is also rerun after
        // a camera permission grant.
        DoubleMenuItemDialog imageSourceDialog = DoubleMenuItemDialog.getInstance(camera, gallery, getPresenter().getOnCameraClick(), getPresenter().getOnGalleryClick());
        showDialog(imageSourceDialog);
    }

    @Override
    public void goToCamera(int request) {
        // The intent is built before the permission check and is not used when a request is made.
        // The request code tells the presenter which picture the photo is for.
        Intent intent = Utils.takePhotoFromCameraIntent(this, getPresenter());

        if (CropImage.isExplicitCameraPermissionRequired(this)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
        } else {
            // The request code is returned to onActivityResult along with the photo.
            startActivityForResult(intent, request);
        }
    }

    @Override
    public void goToGallery(int request) {
        Intent chooserIntent = Utils.takePhotoFromGalleryIntent(this);
        // The gallery uses the caller's request code, as the camera does.
        startActivityForResult(chooserIntent, request);
    }

    @Override
    public void uploadNewAvatar(Media media) {
        ((EditProfileAdapter.MainInfo) adapter.getItems().get(0)).getUser().setNewAvatar(media);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void uploadNewCover(Media media) {
        ((EditProfileAdapter.MainInfo) adapter.getItems().get(0)).getUser().setNewCover(media);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void disableSaveButton() {
        save.setEnabled(false);
    }

    @Override
    public void enableSaveButton() {
        // save can be null here once the bindings are unbound, because unbind sets it to null.
        if (save != null)
            save.setEnabled(true);
    }

    @Override
    public void modifiedExit() {
        // The result code tells the caller whether the profile changed before this screen closes.
        setResult(EDIT_PROFILE_RESPONSE_MODIFIED);
        finish();
    }

    @Override
    public void notModifiedExit() {
        setResult(EDIT_PROFILE_RESPONSE_NOT_MODIFIED);
        finish();
    }

    @Override
    public void showExitDialog() {
        showDialog(exitDialog);
    }

    @Override
    public String getStatus() {
        // status, nick, name and lastName are the bound label strings, and they also serve as the
        // keys that getValueByName matches items on.
        return getValueByName(status);
    }

    @Override
    public String getNickName() {
        return getValueByName(nick);
    }

    @Override
    public String getFirstName() {
        return getValueByName(name);
    }

    @Override
    public String getLastName() {
        return getValueByName(lastName);
    }

    @Override
    public void goToCitySearch() {
        Intent intent = new Intent(getActivity(), CitySearchActivity.class);
        // BACK_PRESSED_ENABLED is sent to the city search as true; its result returns under
        // SEARCH_CITY.
        intent.putExtra("BACK_PRESSED_ENABLED", true);
        startActivityForResult(intent, ICitySearchView.SEARCH_CITY);
    }

    @Override
    public void goToEmailEdit(String email, boolean isConfirm) {
        Intent intent = new Intent(getActivity(), EditEmailActivity.class);
        intent.putExtra("EDIT_EMAIL", email);
        intent.putExtra("IS_EMAIL_CONFIRM", isConfirm);
        // The current email and its confirm flag go along, and the result comes back under
        // EDIT_EMAIL_REQUEST_CODE.
        startActivityForResult(intent, IEditEmailView.EDIT_EMAIL_REQUEST_CODE);
    }

    @Override
    public void goToNickEdit(String nickData) {
        Intent intent = new Intent(getActivity(), EditNickActivity.class);
        intent.putExtra("EDIT_NICK", nickData);
        startActivityForResult(intent, IEditNickView.EDIT_NICK_REQUEST_CODE);
    }

    @Override
    public void showDatePickerDialog(String data) {
        // When the server-format date can't be turned into a Calendar, the picker opens on today.
        final Calendar calendar = DateUtils.tryCreateCalendarFromServerFormat(data);

        final Calendar selectedDate;
        if (calendar != null) {
            selectedDate = calendar;
        } else {
            selectedDate = Calendar.getInstance();
        }

        // Calendar.MONTH is zero-based and is passed as is. A new picker is made on each call,
        // with the presenter as its date listener.
        datePickerDialog = DatePickerDialog.
                newInstance(getPresenter(), selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        adjustDatePicker();
        datePickerDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void updateValue(String nick, int index) {
        ((EditProfileAdapter.Field) adapter.getItems().get(index)).setValue(nick);
        adapter.notifyItemChanged(index);
    }

    @Override
    public void showCurrencyPickerDialog() {
        // Shows the dialog built in onCreate, so it lists the currencies it was given there.
        showDialog(currencySelectDialog);
    }


    /**
     * Walks the items in order and returns the value of the first LimitedField whose label equals
     * fieldName. It returns an empty string when none matches, for example for a label that no
     * LimitedField carries.
     */
    private String getValueByName(String fieldName) {
        final ArrayList<IBaseAdapterItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EditProfileAdapter.LimitedField) {
                if (((EditProfileAdapter.LimitedField) items.get(i)).getName().equals(fieldName)) {
                    return ((EditProfileAdapter.LimitedField) items.get(i)).getValue();
                }
            }
        }
        return "";
    }

    @Override
    public boolean isMale() {
        // Reads the first EditSexField found; with no such item the answer is male.
        final ArrayList<IBaseAdapterItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EditProfileAdapter.EditSexField) {
                return ((EditProfileAdapter.EditSexField) items.get(i)).isMale();
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each presenter handler returns true when it took the result, and the chain stops at the
        // first one that does; results none of them claim go to the base activity.
        // CurrencySelectDialog also calls this method directly with its own request code.
        if (getPresenter().onPickImageResult(requestCode, resultCode, data)) {

        } else if (getPresenter().onCitySearchResult(requestCode, resultCode, data)) {

        } else if (getPresenter().onEditEmailResult(requestCode, resultCode, data)) {

        } else if (getPresenter().onEditNickResult(requestCode, resultCode, data)) {

        } else if (getPresenter().onEditCurrencyResult(requestCode, resultCode, data)) {

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it takes the same presenter close path as
        // the close button.
        onCloseClick();
    }

    @Override
    public EditProfileActivity getActivity() {
        return this;
    }
}
