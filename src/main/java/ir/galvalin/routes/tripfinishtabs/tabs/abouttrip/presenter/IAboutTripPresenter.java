/*
 * Marks the about-trip tab presenter, adding nothing to IBasePresenter.
 */
package ir.galvalin.routes.tripfinishtabs.tabs.abouttrip.presenter;

import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IAboutTripPresenter extends IBasePresenter {
}
