/*
 * Actions the new-route presenter asks of its screen: navigation, finishing and hiding the
 * keyboard.
 */
package ir.galvalin.routes.routenew.main.view;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IRouteNewView extends IBaseMVPView<Void> {
  void navigateBack();

  void finish();

  void hideKeyboard();
}
