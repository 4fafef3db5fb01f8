/*
 * Connects the new-route screen to its model. On attach it closes the activity whenever the model
 * reports a finished save, and the OK button starts saveChanges. Exit navigates back, and
 * switching pages hides the keyboard. Both subscriptions are handed to untilDispose.
 */
package ir.galvalin.routes.routenew.main.presenter;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ir.galvalin.routes.routenew.main.model.IRouteNewModel;
import ir.galvalin.routes.routenew.main.view.IRouteNewView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;

import timber.log.Timber;

public final class RouteNewPresenter
  extends BasePresenter<Void, IRouteNewView, IRouteNewModel>
  implements IRouteNewPresenter {

  public RouteNewPresenter(@NonNull final IRouteNewView view,
                           @NonNull final IRouteNewModel model) {
    super(view, model);
  }

  @Override
  public void onAttach() {
    super.onAttach();
    // Moved to the main thread because finish acts on the activity. Any emitted value closes the
    // screen.
    untilDispose(getModel().observeSaving()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ok -> getView().finish(), Timber::e));
  }

  @Override
  public void onExitClick() {
    getView().navigateBack();
  }

  @Override
  public void onOkClick() {
        // A failed save is only logged, and no saving event is sent, so the screen stays open.
        untilDispose(getModel()
      .saveChanges()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(() -> {
      }, Timber::e));
  }

  @Override
  public void onPageSelected() {
    getView().hideKeyboard();
  }

}
