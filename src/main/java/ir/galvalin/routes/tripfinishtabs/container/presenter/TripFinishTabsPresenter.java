/*
 * Turns the save and delete button clicks of the finish-trip screen into model calls. Each click
 * subscribes to a Completable from the model and moves its result to the Android main thread. On
 * completion the view goes back to the unstarted screen. Failures are logged with Timber; a failed
 * delete shows a generic error, while a failed save shows a toast built from a string resource and
 * the error's localized message.
 */
package ir.galvalin.routes.tripfinishtabs.container.presenter;

import android.content.res.Resources;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.R;
import ir.galvalin.routes.tripfinishtabs.container.view.ITripFinishTabsView;
import ir.galvalin.routes.tripfinishtabs.model.ITripFinishTabsModel;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import timber.log.Timber;

public final class TripFinishTabsPresenter extends BasePresenter<Void, ITripFinishTabsView, ITripFinishTabsModel> implements ITripFinishTabsPresenter {

    /**
     * Used only to build the text of the save-error toast.
     */
    private final Resources resources;

    /**
     * Simple constructor.
     *
     * @param view      view, in which this presenter operates.
     * @param model     model that is used to get/change data
     * @param resources resources used for error messages
     */
    public TripFinishTabsPresenter(final ITripFinishTabsView view, final ITripFinishTabsModel model, final Resources resources) {
        super(view, model);
        this.resources = resources;
    }

    @Override
    public void onDeleteClick() {
        // The subscription is passed to untilDispose from the base presenter. observeOn is needed
        // because both callbacks touch the view.
        untilDispose(getModel().deleteCurrentTrack().observeOn(AndroidSchedulers.mainThread()).subscribe(
                getView()::navigateToUnstarted,
                throwable -> {
                    Timber.e(throwable);
                    getView().showUnknownErrorMessage();
                }
        ));
    }

    @Override
    public void onSaveClick() {
        untilDispose(getModel().saveCurrentTrack().observeOn(AndroidSchedulers.mainThread()).subscribe(
                getView()::navigateToUnstarted,
                throwable -> {
                    Timber.e(throwable);
                    getView().showToast(resources.getString(R.string.error_saving_track, throwable.getLocalizedMessage()));
                }
        ));
    }

}
