/*
 * List presenter for full-screen topic photos that also handles link clicks and clicks on a
 * photo's topic.
 */
package ir.galvalin.media.photo.fullscreen.presenters;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.ui.mvp.presenter.IBaseListPresenter;

public interface IFullScreenTopicPhotosPresenter extends IBaseListPresenter, UriClickListener {

    void onTopicClick(Photo photo);
}
