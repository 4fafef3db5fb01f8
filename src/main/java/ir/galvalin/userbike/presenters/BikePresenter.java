/*
 * Presenter for a single bike screen: it turns taps from the view, the bike adapter and menu
 * dialogs into view navigation or model requests, then pushes results back into the view.
 * Ownership decides which menu a more-tap opens. In guest mode, like and complain taps go to the
 * guest screen with request codes that the result handlers later match. Like and unlike share one
 * in-flight flag. Delete and remove-from-sale show a wait screen and keep their subscription in
 * the inherited field. A screen result with a matching code and a success result reloads the bike
 * through getData.
 */
package ir.galvalin.userbike.presenters;

import android.content.Intent;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.responses.BikesResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Preferences;
import ir.galvalin.bike.base.presenters.BaseBikePresenter;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.userbike.models.BikeResponse;
import ir.galvalin.userbike.models.IBikeModel;
import ir.galvalin.userbike.sale.views.IBaseSaleBikeView;
import ir.galvalin.userbike.views.IBikeView;
import ir.galvalin.utils.StringUtils;

import java.util.HashMap;

import rx.Subscriber;

import timber.log.Timber;

public class BikePresenter extends BaseBikePresenter<BikeResponse, IBikeView, IBikeModel>
    implements IBikePresenter {

  /**
   * Shared by like and unlike: set before either request starts and cleared on completion or
   * error, so any tap while one of them is pending is dropped, including an unlike during a
   * pending like.
   */
  private boolean isLikeRequesting = false;

  public BikePresenter(IBikeView view, IBikeModel model, int pageSize) {
    super(view, model, pageSize);
  }

  @Override public void onAvatarClick(String uri) {
    getView().goToUser(uri);
  }

  @Override public void onMoreClick() {
    // The owner gets the sale or non-sale menu depending on the bike's sale flag; anyone else gets
    // the complaint menu, including when ownership can't be read.
    if (isMyBike()) {
      if (getView().getBike().isForSale()) {
        getView().showForSailMenuDialog();
      } else {
        getView().showNotForSailMenuDialog();
      }
    } else {
      getView().showComplainMenuDialog();
    }
  }

  @Override public boolean isMyBike() {
    // Any exception, such as a missing bike, owner or uri, counts as not mine; a null stored user
    // uri also gives false, since equals(null) is false.
    try {
      return getView().getBike().getOwner().getUri().equals(Preferences.loadUserUri());
    } catch (Exception e) {
      return false;
    }
  }

  @Override public void onLikeBikeClick(boolean isLike) {
    // Modes other than GUEST and MAIN fall through and do nothing. In guest mode the request code
    // lets onLikeFromGuestModeResult recognise the return from the guest screen.
    switch (getView().getMode()) {
      case GUEST:
        getView().goToGuestScreen(LIKE_FROM_GUEST_MODE_REQUEST_CODE);
        return;
      case MAIN:
        onLikeBikeClickMainMode(isLike);
        return;
    }
  }

  /**
   * Built once per presenter and handed out by getComplainItemClickListener, like the other
   * listeners below; it mirrors onLikeBikeClick but uses the complain request code.
   */
  private final MenuItem.IOnMenuItemClickListener complainItemClickListener = () -> {
    switch (getView().getMode()) {
      case GUEST:
        getView().goToGuestScreen(COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE);
        return;
      case MAIN:
        onComplainClickMainMode();
        return;
    }
  };

  private final MenuItem.IOnMenuItemClickListener editItemClickListener =
      () -> getView().goToEditBike();

  private final MenuItem.IOnMenuItemClickListener deleteItemClickListener =
      () -> getView().showConfirmDeleteDialog();

  private final MenuItem.IOnMenuItemClickListener addToSaleItemClickListener = () -> {
    // A bike with no type can't be put up for sale; the generic error is shown instead of opening
    // the create-sale screen.
    if (getView().getBike().getType() == null) {
      getView().showUnknownErrorMessage();
      return;
    }
    getView().goToCreateSaleBike();
  };

  private final MenuItem.IOnMenuItemClickListener removeFromSaleItemClickListener =
      () -> getView().showConfirmRemoveFromSailDialog();

  private final MenuItem.IOnMenuItemClickListener editSaleParametersItemClickListener =
      () -> getView().goToEditSaleBike();

  private void onComplainClickMainMode() {
    getView().onComplainClick(getView().getObjectUri());
  }

  @Override public void onCommentIconClick() {
    getView().goToBikeComments();
  }

  private void onLikeBikeClickMainMode(boolean isLike) {
    if (isLike) {
      putBikeLike(getView().getObjectUri());
    } else {
      deleteBikeLike(getView().getObjectUri());
    }
  }

  private void putBikeLike(String uri) {
    // Drops the tap while a like or unlike is pending; the flag is cleared only in onCompleted or
    // onError.
    if (isLikeRequesting) return;
    isLikeRequesting = true;
    HashMap<String, String> parameters = APIUtils.createBaseParameters();
    parameters.put("uri", uri);
    getModel().putLike(parameters)
        .subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
          @Override public void onCompleted() {
            isLikeRequesting = false;
          }

          // Failure is only logged; the adapter keeps its current like state and the user sees no
          // message.
          @Override public void onError(Throwable e) {
            isLikeRequesting = false;
            Timber.d("LIKE FAILED");
          }

          @Override public void onNext(ResponseBase<LikesResponse> likesResponseResponseBase) {
            // The adapter is updated only when the response carries the current user; an empty
            // response leaves the likes as they are.
            if (likesResponseResponseBase.getData() != null
                && likesResponseResponseBase.getData().getCurrentUser() != null) {
              getView().getBikeAdapter()
                  .updateLikes(true, likesResponseResponseBase.getData().getCurrentUser());
            }
          }
        });
  }

  /**
   * Same flow as putBikeLike, but passes false so the adapter removes the current user's like.
   */
  private void deleteBikeLike(String uri) {
    if (isLikeRequesting) return;
    isLikeRequesting = true;
    HashMap<String, String> parameters = APIUtils.createBaseParameters();
    parameters.put("uri", uri);
    getModel().deleteLike(parameters)
        .subscribe(new Subscriber<ResponseBase<LikesResponse>>() {
          @Override public void onCompleted() {
            isLikeRequesting = false;
          }

          @Override public void onError(Throwable e) {
            isLikeRequesting = false;
            Timber.d("DISLIKE FAILED");
          }

          @Override public void onNext(ResponseBase<LikesResponse> likesResponseResponseBase) {
            if (likesResponseResponseBase.getData() != null
                && likesResponseResponseBase.getData().getCurrentUser() != null) {
              getView().getBikeAdapter()
                  .updateLikes(false, likesResponseResponseBase.getData().getCurrentUser());
            }
          }
        });
  }

  @Override public void onYesClick() {
    deleteBike(getView().getObjectUri());
  }

  @Override public void onConfirmRemoveFromSail() {
    removeBikeFromSale();
  }

  /**
   * Sends the id part of the bike uri as bike_id. A wait screen covers the request until
   * onCompleted or onError hides it.
   */
  private void deleteBike(String uri) {
    HashMap<String, String> parameters = APIUtils.createBaseParameters();
    parameters.put("bike_id", StringUtils.getIdFromUri(uri));
    getView().showWaitScreen();
    subscription = getModel().deleteBike(parameters)
        .subscribe(new Subscriber<ResponseBase<BikesResponse>>() {
          @Override public void onCompleted() {
            getView().hideWaitScreen();
          }

          @Override public void onError(Throwable e) {
            getView().hideWaitScreen();
            getView().showUnknownErrorMessage();
          }

          // The server can answer without a transport error but with an errors list. Only the
          // first error's details are shown, and success is reported only when the list is null or
          // empty.
          @Override public void onNext(ResponseBase<BikesResponse> bikesResponseResponseBase) {
            if (bikesResponseResponseBase.getErrors() != null
                && !bikesResponseResponseBase.getErrors().isEmpty()) {
              getView().showToast(bikesResponseResponseBase.getErrors().get(0).getDetails());
            } else {
              getView().onBikeSuccessDeleted();
            }
          }
        });
  }

  /**
   * Same wait-screen and error-list pattern as deleteBike; on success getData reloads the bike so
   * the view picks up the changed sale state.
   */
  private void removeBikeFromSale() {
    getView().showWaitScreen();
    subscription =
        getModel().removeBikeFromSail(createRemoveBikeFromSailRequestParams())
            .subscribe(new Subscriber<ResponseBase<BikesResponse>>() {
              @Override public void onCompleted() {
                getView().hideWaitScreen();
              }

              @Override public void onError(Throwable e) {
                getView().hideWaitScreen();
                getView().showUnknownErrorMessage();
              }

              @Override public void onNext(ResponseBase<BikesResponse> bikesResponseResponseBase) {
                if (bikesResponseResponseBase.getErrors() != null
                    && !bikesResponseResponseBase.getErrors().isEmpty()) {
                  getView().showToast(bikesResponseResponseBase.getErrors().get(0).getDetails());
                } else {
                  getData();
                }
              }
            });
  }

  // 121 / 122: request and success result codes of the edit bike screen
  @Override public boolean onEditBikeResult(int requestCode, int resultCode, Intent data) {
    // Returns true for the edit-bike request code whatever the result, so the caller knows it was
    // handled. Only the changed-or-added result triggers a reload; a cancelled edit does nothing.
    if (requestCode == IEditGarageView.BIKE_EDIT_REQUEST_CODE) {
      if (resultCode == IEditGarageView.BIKE_CHANGED_OR_ADDED_RESULT) {
        getData();
      }
      return true;
    } else {
      return false;
    }
  }

  // 60 / 61: request and success result codes of the edit sale bike screen
  @Override public boolean onEditSaleBikeResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == IBaseSaleBikeView.EDIT_SALE_BIKE_REQUEST_CODE) {
      if (resultCode == IBaseSaleBikeView.SALE_BIKE_EDITED_RESULT_CODE) {
        getData();
      }
      return true;
    } else {
      return false;
    }
  }

  // 171: successful result code of the auth screen
  @Override public boolean onLikeFromGuestModeResult(int requestCode, int resultCode, Intent data) {
    // After a successful sign-in from guest mode, the bike is reloaded for the signed-in user. The
    // like itself is not sent again, so the user has to tap it once more.
    if (requestCode == LIKE_FROM_GUEST_MODE_REQUEST_CODE) {
      if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
        getData();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override public boolean onComplainFromGuestModeResult(int requestCode, int resultCode,
      Intent data) {
    // Same handling as the like case, keyed on the complain request code; the complaint isn't
    // resubmitted either.
    if (requestCode == COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE) {
      if (resultCode == GuestStartScreenActivity.AUTH_FROM_GUEST_MODE_OK) {
        getData();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override public void onAddNewPostClick() {
    getView().goToCreateTopic();
  }

  @Override public void onRoundedAvatarLayoutClick() {
    getView().goToWhoLiked(getView().getObjectUri());
  }

  @Override public void onSendMessageForSellerClick() {
    getView().goToConversation();
  }

  /**
   * These getters return the same listener instances on every call, so dialogs built at different
   * moments share them.
   */
  @Override public MenuItem.IOnMenuItemClickListener getComplainItemClickListener() {
    return complainItemClickListener;
  }

  @Override public MenuItem.IOnMenuItemClickListener getEditItemClickListener() {
    return editItemClickListener;
  }

  @Override public MenuItem.IOnMenuItemClickListener getDeleteItemClickListener() {
    return deleteItemClickListener;
  }

  @Override public MenuItem.IOnMenuItemClickListener getAddToSaleItemClickListener() {
    return addToSaleItemClickListener;
  }

  @Override public MenuItem.IOnMenuItemClickListener getRemoveFromSaleItemClickListener() {
    return removeFromSaleItemClickListener;
  }

  @Override public MenuItem.IOnMenuItemClickListener getEditSaleParametersItemClickListener() {
    return editSaleParametersItemClickListener;
  }

  /**
   * Builds the remove-from-sale request: base parameters plus the bike id taken from the object
   * uri, with sale set to "n".
   */
  private HashMap<String, String> createRemoveBikeFromSailRequestParams() {
    HashMap<String, String> result = APIUtils.createBaseParameters();
    result.put("bike_id", StringUtils.getIdFromUri(getView().getObjectUri()));
    result.put("sale", "n");
    return result;
  }
}
