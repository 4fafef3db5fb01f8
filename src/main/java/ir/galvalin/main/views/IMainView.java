/*
 * Main screen view: the base MVP view without a data type, plus the bottom-tab fragment callbacks.
 */
package ir.galvalin.main.views;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IMainView extends
                            IBaseMVPView<Void> ,
        IBaseBottomTabView {

}
