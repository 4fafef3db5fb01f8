/*
 * Presenter for the club info screen that also receives the adapter's row clicks.
 */
package ir.galvalin.club.info.presenters;

import ir.galvalin.club.info.views.ClubInfoAdapter;
import ir.galvalin.ui.mvp.presenter.IBasePresenter;

public interface IClubInfoPresenter extends IBasePresenter, ClubInfoAdapter.IEventListener {
}
