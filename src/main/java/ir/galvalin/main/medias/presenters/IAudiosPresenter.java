/*
 * Combines list, refresh and adapter event handling, and adds calls that pause or release audio
 * playback.
 */
package ir.galvalin.main.medias.presenters;

import ir.galvalin.main.medias.views.AudiosAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface IAudiosPresenter
        extends IBaseListPresenter, IRefreshablePresenter, AudiosAdapter.IEventListener {

    void pausePlaying();

    void releasePlayer();
}
