/*
 * View contract for the routes tab host, adding nothing to IBaseMVPView.
 */
package ir.galvalin.routes.more._main.view;

import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IRoutesInfoView extends IBaseMVPView {

}
