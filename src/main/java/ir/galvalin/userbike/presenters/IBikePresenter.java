/*
 * Contract for the bike screen presenter. It combines the base bike presenter, the bike adapter's
 * event listener and the confirm dialog's yes-click listener, and adds an ownership check,
 * menu-item listeners and screen-result handlers.
 */
package ir.galvalin.userbike.presenters;

import android.content.Intent;

import ir.galvalin.bike.base.presenters.IBaseBikePresenter;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.userbike.views.BikeAdapter;

public interface IBikePresenter
    extends IBaseBikePresenter, BikeAdapter.IEventListener, YesNoDialog.IYesClickListener {
  int MAX_LIKE_USERS_WITH_AVATAR = 3;
  /**
   * The two guest request codes differ so each result handler can tell whether a return from the
   * guest screen belongs to it.
   */
  int LIKE_FROM_GUEST_MODE_REQUEST_CODE = 20;
  int COMPLAIN_FROM_GUEST_MODE_REQUEST_CODE = 21;

  boolean isMyBike();

  MenuItem.IOnMenuItemClickListener getComplainItemClickListener();

  MenuItem.IOnMenuItemClickListener getEditItemClickListener();

  MenuItem.IOnMenuItemClickListener getDeleteItemClickListener();

  MenuItem.IOnMenuItemClickListener getAddToSaleItemClickListener();

  MenuItem.IOnMenuItemClickListener getRemoveFromSaleItemClickListener();

  MenuItem.IOnMenuItemClickListener getEditSaleParametersItemClickListener();

  /**
   * Each result handler returns true when the request code is its own, whatever the result code.
   */
  boolean onEditBikeResult(int requestCode, int resultCode, Intent data);

  boolean onEditSaleBikeResult(int requestCode, int resultCode, Intent data);

  @Override
  boolean onLikeFromGuestModeResult(int requestCode, int resultCode, Intent data);

  @Override
  boolean onComplainFromGuestModeResult(int requestCode, int resultCode, Intent data);

  void onAddNewPostClick();

  void onConfirmRemoveFromSail();
}
