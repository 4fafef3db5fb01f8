/*
 * Connects the more screen's view and model. On attach it loads the current user to show an
 * avatar, and it keeps a badge count updated from the notification counts. Both subscriptions go
 * through untilDispose, which ties their lifetime to the base presenter. Each click handler holds
 * no state and makes exactly one navigation call on the view.
 */
package ir.galvalin.main.more.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.main.more.models.IMoreModel;
import ir.galvalin.main.more.views.IMoreView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import timber.log.Timber;

public class MorePresenter extends BasePresenter<UsersResponse, IMoreView, IMoreModel> implements IMorePresenter {

    public MorePresenter(IMoreView view, IMoreModel model) {
        super(view, model);
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // The wait screen is shown when the subscription starts and hidden in doFinally, which
        // runs after success, error or disposal. Because doOnSubscribe sits above subscribeOn, it
        // also runs on the main thread and can touch the view. Errors are only logged through
        // Timber, so a failed load leaves the avatar as it was.
        untilDispose(getModel().getCurrentUser()
                .doOnSubscribe(disposable -> getView().showWaitScreen())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(getView()::hideWaitScreen)
                .subscribe(response -> {
                    // Reads the first element only, so the response must hold at least one user.
                    User u = response.getItems().get(0);
                    getView().showAvatar(u.getAvatar());
                }, Timber::e));

        // Only observeOn is set, so the count is produced wherever the model emits and is then
        // delivered on the main thread. The badge shows the two counts added together: 3
        // notifications and 2 unread conversations show as 5.
        untilDispose(getModel().observeNotificationCounts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> getView().showActionCount(count.userNotificationCount() + count.userNotReadConversationCount())));
    }

    @Override
    public void onProfileClick() {
        getView().goToProfile();
    }

    @Override
    public void onGarageClick() {
        getView().goToGarage();
    }

    @Override
    public void onSubscriptionsClick() {
        getView().goToSubscriptions();
    }

    @Override
    public void onFriendsClick() {
        getView().goToFriends();
    }

    @Override
    public void onRoutesClick() {
        getView().goToRoutes();
    }

    @Override
    public void onRidesClick() {
        // The rides entry leads to the view's tracks screen.
        getView().goToTracks();
    }

    @Override
    public void onClubsClick() {
        getView().goToClubs();
    }

    @Override
    public void onCompaniesClick() {
        getView().goToCompanies();
    }

    @Override
    public void onCommunitiesClick() {
        getView().goToCommunities();
    }

    @Override
    public void onSettingsClick() {
        getView().goToSettings();
    }

    @Override
    public void onActivitiesClick() {
        getView().goToActivities();
    }

    @Override
    public void onSearchClick() {
        getView().goToSearch();
    }
}
