/*
 * Contract the guest presenter drives: navigation to log-in or registration, plus closing through
 * IClosable.
 */
package ir.galvalin.guest.views;

import ir.galvalin.start.views.IBaseStartScreenView;
import ir.galvalin.ui.mvp.view.IClosable;

public interface IGuestStartScreenView extends IBaseStartScreenView<Object>, IClosable {
    void goToLogin();

    void goToRegistration();
}
