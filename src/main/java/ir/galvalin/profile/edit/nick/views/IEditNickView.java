/*
 * View contract for the nickname editor; EDIT_NICK is the Intent extra key for both the incoming
 * and the returned nickname.
 */
package ir.galvalin.profile.edit.nick.views;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IEditNickView extends IBaseMVPView<Object> {

    String getNick();

    void highLightHint();

    void lowLightHint();

    void close();

    void closeWithResult();

    String EDIT_NICK = "EDIT_NICK";
    int EDIT_NICK_RESULT_CODE = 42;
    int EDIT_NICK_REQUEST_CODE = 41;
}
