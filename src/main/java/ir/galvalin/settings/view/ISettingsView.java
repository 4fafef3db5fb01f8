/*
 * Calls a settings presenter makes on its screen: prompt logout, reflect push state, go back, show
 * the language label, open the language screen.
 */
package ir.galvalin.settings.view;

import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ISettingsView extends IBaseMVPView<PushResponse>, IBaseBottomTabItem {

    void showLogoutDialog();

    void setPushEnabled(boolean enabled);

    void onBackClick();

    void setLanguage(int language) ;

    void showLanguageScreen() ;

}
