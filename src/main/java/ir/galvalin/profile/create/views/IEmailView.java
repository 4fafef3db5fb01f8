/*
 * Defines the email screen's view: error redraw, reading the email, a wrong-email message and
 * moving on to city selection.
 */
package ir.galvalin.profile.create.views;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IEmailView extends IBaseMVPView<UsersResponse> {
    void reDrawEmail(boolean validation);

    String getEmail();

    void showWrongEmail();

    void goToCitySelect();
}
