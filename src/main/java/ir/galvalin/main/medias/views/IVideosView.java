/*
 * Contract for the video list screen. To the list, refresh and main-screen contracts it adds the
 * owner id, the share and complaint menus and the share action, an expand callback and a request
 * to scroll a given position to the centre of the screen.
 */
package ir.galvalin.main.medias.views;

import android.view.View;

import ir.galvalin.api.entities.Video;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface IVideosView extends IBaseListView<Video, MediasWithTopicInfoResponse<Video>>,
        IRefreshable<MediasWithTopicInfoResponse<Video>>, IBaseMainView<MediasWithTopicInfoResponse<Video>> {
    String getUriOwner();

    void onExpandClick();

    void scrollItemToCenterOfScreen(int position);

    void onShareClick(String link);

    void showShareMenu(View.OnClickListener shareClickListener);

    void showShareComplainMenu(View.OnClickListener shareClickListener, View.OnClickListener complainClickListener);
}
