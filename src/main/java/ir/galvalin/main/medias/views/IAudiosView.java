/*
 * Contract through which an audio presenter drives its screen. To the shared list, refresh and
 * main-screen contracts it adds access to the adapter and owner id, the share and complaint menus,
 * the share action and the host MainActivity.
 */
package ir.galvalin.main.medias.views;

import android.view.View;

import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.ui.mvp.view.IBaseListView;
import ir.galvalin.ui.mvp.view.IRefreshable;

public interface IAudiosView extends IBaseListView<Audio, MediasWithTopicInfoResponse<Audio>>,
        IRefreshable<MediasWithTopicInfoResponse<Audio>>, IBaseMainView<MediasWithTopicInfoResponse<Audio>> {
    AudiosAdapter getAdapter();

    String getUriOwner();

    void onShareClick(String link);

    void showShareMenu(View.OnClickListener shareClickListener);

    void showShareComplainMenu(View.OnClickListener shareClickListener, View.OnClickListener complainClickListener);

    MainActivity getMainActivity();
}
