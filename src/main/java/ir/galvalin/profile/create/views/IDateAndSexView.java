/*
 * Defines the date-and-sex screen's view: date picker, sex toggles, three missing-input messages,
 * the entered values and navigation to adding a bike.
 */
package ir.galvalin.profile.create.views;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IDateAndSexView extends IBaseMVPView<UsersResponse> {
    void showDatePickerDialog();

    void clearWrongText();

    void checkMale();

    void checkFemale();

    void uncheckMale();

    void uncheckFemale();

    String getDate();

    void showNoDate();

    void showNoSex();

    void showNoDateAndSex();

    String getSex();

    void goToBikeAdd();

    String MALE_SEX = "m";
    String FEMALE_SEX = "w";
    /**
     * Date lower bounds: MIN_MONTH is 0 while MIN_DAY is 1, so month values here count from zero.
     */
    int MIN_DAY = 1;
    int MIN_MONTH = 0;
    int MIN_YEAR = 1900;
}
