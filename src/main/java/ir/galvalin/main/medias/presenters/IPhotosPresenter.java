/*
 * Combines list, refresh and photo adapter events, and exposes the parameters used to request the
 * photo list.
 */
package ir.galvalin.main.medias.presenters;

import ir.galvalin.main.medias.views.PhotosAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

import java.util.HashMap;

public interface IPhotosPresenter
        extends IBaseListPresenter, IRefreshablePresenter, PhotosAdapter.IEventListener {

    HashMap<String, String> getRequestParams();
}
