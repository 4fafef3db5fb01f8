/*
 * Collects birth date and sex during profile creation. Clicks on the two sex buttons, the date
 * field and the next button go to the presenter, and the view methods here restyle the buttons,
 * open the date picker, show or clear a warning, or move on to ProfileGarageFragment; getDate and
 * getSex hand back the chosen values. The field and the picker start from the birthday of the
 * profile user kept by CreateProfileActivity. Each date is held twice: user-format text in the
 * field and a server-format string in date.
 */
package ir.galvalin.profile.create.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import ir.galvalin.R;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.CreateProfileActivity;
import ir.galvalin.profile.create.models.DateAndSexModel;
import ir.galvalin.profile.create.presenters.DateAndSexPresenter;
import ir.galvalin.profile.create.presenters.IDateAndSexPresenter;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.DateUtils;

import java.util.Calendar;

public final class DateAndSexFragment extends BaseMVPFragment<UsersResponse, IDateAndSexPresenter>
        implements DatePickerDialog.OnDateSetListener, IDateAndSexView {

    @BindView(R.id.male)
    Button male;

    @BindView(R.id.female)
    Button female;

    @BindView(R.id.date)
    EditText dateView;

    @BindView(R.id.wrong_text)
    TextView wrongTextView;

    @BindString(R.string.no_date_and_sex)
    String noDateAndSex;

    @BindString(R.string.no_date)
    String noDate;

    @BindString(R.string.birthday)
    String birthday;

    @BindString(R.string.no_sex)
    String noSex;

    @BindColor(R.color.white) int white;

    @BindColor(R.color.black) int black;

    @BindColor(R.color.date_picker_color_accent) int datePickerColorAccent;

    /**
     * Empty until checkMale or checkFemale runs, then "m" or "w"; the uncheck methods restyle only
     * and leave it as is.
     */
    private String sex = "";

    /**
     * Built in adjustView; showDatePickerDialog relies on that having run.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Server-format birthday; empty until the profile user or the picker supplies one.
     */
    private String date = "";

    @OnClick(R.id.male) void onMaleClick() {
        getPresenter().onMaleClick();
    }

    @OnClick(R.id.female) void onFemaleClick() {
        getPresenter().onFemaleClick();
    }

    @OnClick(R.id.date) void onDateClick() {
        getPresenter().onDateClick();
    }

    @OnClick(R.id.next) void onNextClick() {
        getPresenter().onNextClick();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_create_profile_date_and_sex;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // The field is filled before the watcher is added, so this setText does not call
        // clearWrongText.
        setUserInfo();
        dateView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty method
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty method
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the date field, including the text onDateSet writes, removes the
                // current warning.
                clearWrongText();
            }
        });
    }

    private void setUserInfo() {
        // The host activity must be a CreateProfileActivity or this cast throws; a null user is
        // skipped by both helpers.
        User user = ((CreateProfileActivity) requireActivity()).getProfileUser();
        setBirthday(user);
        adjustDatePicker(user);
    }

    private void setBirthday(User user) {
        if (user != null) {
            dateView.setText(DateUtils.convertToUserFormat(user.getBirthday()));
            date = DateUtils.convertToServerFormat(user.getBirthday());
        }
    }

    private void adjustDatePicker(User user) {
        Calendar calendar = Calendar.getInstance();
        if (user != null) {
            // If the stored birthday yields no calendar, the picker opens on today instead.
            Calendar calendar_ = DateUtils.tryCreateCalendarFromTimeStamp(user.getBirthday());
            if (calendar_ != null) {
                calendar = calendar_;
            }
        }
        datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        datePickerDialog.setTitle(birthday);
        // No date later than now can be picked.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor(datePickerColorAccent);
        // Only year, month and day are replaced, so the minimum keeps the current time of day.
        Calendar minSelectionDate = Calendar.getInstance();
        minSelectionDate.set(Calendar.YEAR, MIN_YEAR);
        minSelectionDate.set(Calendar.MONTH, MIN_MONTH);
        minSelectionDate.set(Calendar.DAY_OF_MONTH, MIN_DAY);
        datePickerDialog.setMinDate(minSelectionDate);
    }

    @Override
    public IDateAndSexPresenter createPresenter() {
        return new DateAndSexPresenter(this, new DateAndSexModel());
    }

    @Override
    public void showDatePickerDialog() {
        // Opened under an empty tag in this fragment's fragment manager.
        datePickerDialog.show(requireFragmentManager(), "");
    }

    @Override
    public void showNoDate() {
        wrongTextView.setText(noDate);
    }

    @Override
    public void showNoSex() {
        wrongTextView.setText(noSex);
    }

    @Override
    public void showNoDateAndSex() {
        wrongTextView.setText(noDateAndSex);
    }

    @Override
    public void clearWrongText() {
        wrongTextView.setText("");
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public void goToBikeAdd() {
        getBaseActivity().showFragment(new ProfileGarageFragment());
    }

    @Override
    public void checkMale() {
        male.setBackgroundColor(black);
        male.setTextColor(white);
        // Styles only the male button; putting the female one back is left to uncheckFemale.
        sex = "m";
    }

    @Override
    public void checkFemale() {
        female.setBackgroundColor(black);
        female.setTextColor(white);
        sex = "w";
    }

    @Override
    public void uncheckMale() {
        male.setBackgroundColor(white);
        male.setTextColor(black);
    }

    @Override
    public void uncheckFemale() {
        female.setBackgroundColor(white);
        female.setTextColor(black);
    }

    /* DatePickerListener start */

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Both strings come from the same year, month and day reported by the picker.
        dateView.setText(DateUtils.convertToUserFormat(year, month, day));
        date = DateUtils.convertToServerFormat(year, month, day);
    }

    /* DatePickerListener end */
}
