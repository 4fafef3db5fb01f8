/*
 * Combines list paging, pull-to-refresh and video adapter events without adding any methods.
 */
package ir.galvalin.main.medias.presenters;

import ir.galvalin.main.medias.views.VideosAdapter;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;
import ir.galvalin.ui.mvp.presenter.IRefreshablePresenter;

public interface IVideosPresenter
        extends IBaseListPresenter, IRefreshablePresenter, VideosAdapter.IEventListener {

}
