/*
 * Presenter contract for the clubs screen: list paging, club taps from the adapter, and header
 * filter and region changes.
 */
package ir.galvalin.clubs.presenters;

import android.content.Intent;

import ir.galvalin.clubs.views.ClubsAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IClubsPresenter extends IBaseListPresenter, ClubsAdapter.IEventListener
{
	boolean onHeaderChanged(int requestCode, int resultCode, Intent data);
	void onChooseFilterClick();
	void onChooseRegionClick();
}
