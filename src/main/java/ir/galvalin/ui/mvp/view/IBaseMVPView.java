/*
 * View contract for screens that show one data object, with a wait screen and keep-screen-on
 * control, either set directly or tied to a LifecycleOwner.
 */
package ir.galvalin.ui.mvp.view;

import androidx.lifecycle.LifecycleOwner;

public interface IBaseMVPView<DataClass> extends IBaseView {
    void requestScreenAlwaysOn(LifecycleOwner lifecycle, boolean screenAlwaysOn);
    void setScreenAlwaysOn(boolean screenAlwaysOn);
    void showWaitScreen();
    void hideWaitScreen();
    void showData(DataClass data);
}
