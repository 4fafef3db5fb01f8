/*
 * Runs the birthday-and-sex step: the sex buttons toggle each other, the date button opens a
 * picker, and Next validates both fields before sending them as a profile update. The isValid flag
 * is written by validation and read right after it in onNextClick, so it reflects only the latest
 * click. A successful update moves on to adding a bike.
 */
package ir.galvalin.profile.create.presenters;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.profile.create.models.IDateAndSexModel;
import ir.galvalin.profile.create.views.IDateAndSexView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.Utils;

import java.util.HashMap;

import rx.Subscriber;

public class DateAndSexPresenter extends BasePresenter<UsersResponse, IDateAndSexView, IDateAndSexModel>
        implements IDateAndSexPresenter {

    private boolean isValid = false;

    public DateAndSexPresenter(IDateAndSexView view, IDateAndSexModel model) {
        super(view, model);
    }

    @Override
    public void getData() {
        getView().showWaitScreen();
        // When data is present, the wait screen stays up during navigation. An empty payload hides
        // it and shows the generic error, and a transport error only hides it.
        subscription = getModel().getData(createRequestParams()).subscribe(new Subscriber<ResponseBase<UsersResponse>>() {
            @Override
            public void onCompleted() {
                //do nothing
            }

            @Override
            public void onError(Throwable e) {
                getView().hideWaitScreen();
            }

            @Override
            public void onNext(ResponseBase<UsersResponse> responseBase) {
                if (responseBase.getData() != null) {
                    getView().goToBikeAdd();
                } else {
                    getView().hideWaitScreen();
                    getView().showUnknownErrorMessage();
                }
            }
        });
    }

    @Override
    protected HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = APIUtils.createBaseParameters();
        params.put("sex", getView().getSex());
        params.put("birthday", getView().getDate());
        params.put("return", "object");
        return params;
    }

    @Override
    public void onNextClick() {
        validation();
        // The online check comes after validation, so users who are offline still see
        // missing-field messages before the no-internet notice.
        if (isValid) {
            if (Utils.isOnline()) {
                getData();
            } else {
                getView().showNoInternetMessage();
            }
        }

    }

    @Override
    public void onMaleClick() {
        // Checking one choice and unchecking the other keeps the two exclusive, and either choice
        // clears the error text.
        getView().checkMale();
        getView().uncheckFemale();
        getView().clearWrongText();
    }

    @Override
    public void onFemaleClick() {
        getView().checkFemale();
        getView().uncheckMale();
        getView().clearWrongText();
    }

    @Override
    public void onDateClick() {
        getView().showDatePickerDialog();
    }

    private void validation() {

        boolean isSexSet = !getView().getSex().isEmpty();
        boolean isDateSet = !getView().getDate().isEmpty();

        // One message is chosen from the four combinations, and none when both fields are set. For
        // example, with sex set and date empty, only the missing-date message appears.
        if (!isSexSet && !isDateSet) {
            getView().showNoDateAndSex();
        } else if (!isSexSet && isDateSet) {
            getView().showNoSex();
        } else if (!isDateSet && isSexSet) {
            getView().showNoDate();
        }

        isValid = isSexSet && isDateSet;

    }
}
