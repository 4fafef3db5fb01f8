/*
 * Defines the nick screen's view: reading the nick, toggling the empty/full button states, hint
 * highlighting and moving to the date-and-sex screen.
 */
package ir.galvalin.profile.create.views;

import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface INickView extends IBaseMVPView<UsersResponse> {
    String getNick();

    void switchToEmptyNick();

    void switchToFullNick();

    void goToDateAndSexScreen();

    void highLightHint();

    void lowLightHint();
}
