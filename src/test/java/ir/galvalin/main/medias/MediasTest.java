/*
 * Robolectric tests of another user's media screen, its photo, video and audio tabs, and the
 * full-screen photo, video and image screens, all fed by the test server's media seed. openMedias
 * resets the store, signs in as user 1 and adds a MediasFragment for user 2 on the chosen tab to
 * the main activity. The tests then poll the visible tab's list through row, which looks up a
 * media id among the adapter's items, and rows, which counts laid-out children. Full-screen
 * screens are built from the intent the main activity recorded, and their results are handed back
 * with receiveResult.
 */
package ir.galvalin.main.medias;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import ir.galvalin.R;
import ir.galvalin.ShowImageActivity;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.MediaWithTopicInfo;
import ir.galvalin.app.Preferences;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.media.photo.fullscreen.views.FullScreenTopicPhotosActivity;
import ir.galvalin.media.video.fullscreen.FullScreenVideoActivity;
import ir.galvalin.server.Store;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;

/** Sara's photos, videos and audios (seed/media.json), as her profile opens them. */
@RunWith(RobolectricTestRunner.class)
public class MediasTest {

    /**
     * Initialized on construction, so with JUnit's new instance per test, each test obtains the
     * store through TestServer.start() before it runs.
     */
    private final Store store = TestServer.start().store();

    private MediasFragment openMedias(int tab) throws InterruptedException {
        store.reset();
        Preferences.saveAccessToken("token-rider");
        Preferences.saveUserUri("user://1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        // The viewer is user 1 but the fragment shows user 2's media, so the screen is another
        // user's profile.
        MediasFragment medias = MediasFragment.getInstance("user://2", tab);
        main.addBottomItem(medias);
        idle(1);
        return medias;
    }

    @Test
    public void photosOpenFullScreenAtTheTappedOne() throws Exception {
        MediasFragment medias = openMedias(MediasFragment.TAB_PHOTOS);
        BaseMainFragment<?, ?> photos = medias.getVisibleFragment();
        // Both later photos must be laid out before the order is checked; they arrive
        // asynchronously.
        waitFor(() -> row(photos, "712") >= 0 && row(photos, "711") >= 0);
        // Newest topic first: 521's (January 2025) before 711 and 712's (December 2024).
        assertEquals(List.of(0, 1, 2), List.of(row(photos, "521"), row(photos, "711"), row(photos, "712")));
        int tapped = row(photos, "712");
        photos.getRecyclerView().getChildAt(tapped).findViewById(R.id.photo).performClick();
        Intent full = shadowOf(medias.getMainActivity()).getNextStartedActivity();
        FullScreenTopicPhotosActivity screen = Robolectric.buildActivity(FullScreenTopicPhotosActivity.class, full).setup().get();
        // The counter is 1-based over the list's row count: for the tapped photo at row 2 it
        // starts with "3 / ".
        assertEquals((tapped + 1) + " / " + rows(photos), ((TextView) screen.findViewById(R.id.counter)).getText().toString());
        assertEquals("Weekend in the mountains", ((TextView) screen.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void videoPlaysAndGoesFullScreen() throws Exception {
        MediasFragment medias = openMedias(MediasFragment.TAB_VIDEO);
        BaseMainFragment<?, ?> videos = medias.getVisibleFragment();
        waitFor(() -> row(videos, "713") == 0);
        waitFor(() -> player(videos).getPlayer() != null);
        SimpleExoPlayerView player = player(videos);
        // The list's video starts on its own, so its player is already set to play when ready.
        assertTrue(player.getPlayer().getPlayWhenReady());
        videos.getRecyclerView().getChildAt(0).findViewById(R.id.expand).performClick();
        Intent full = shadowOf(medias.getMainActivity()).getNextStartedActivity();
        FullScreenVideoActivity screen = Robolectric.buildActivity(FullScreenVideoActivity.class, full).setup().get();
        // The full-screen screen takes over the same Player instance rather than opening a second
        // one.
        assertEquals(player.getPlayer(), ((SimpleExoPlayerView) screen.findViewById(R.id.player_view)).getPlayer());
        screen.findViewById(R.id.close).performClick();
        // Closing returns the playback position, so the list can resume from there.
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(FullScreenVideoActivity.CURRENT_POSITION));
    }

    /** Expanded within the second before the video starts by itself, then closed again. */
    @Test
    public void videoExpandedBeforeItPlaysComesBackToTheList() throws Exception {
        MediasFragment medias = openMedias(MediasFragment.TAB_VIDEO);
        BaseMainFragment<?, ?> videos = medias.getVisibleFragment();
        waitFor(() -> row(videos, "713") == 0);
        // Expanded before the row's player exists, so the full-screen screen opens without one to
        // take over.
        videos.getRecyclerView().getChildAt(0).findViewById(R.id.expand).performClick();
        Intent full = shadowOf(medias.getMainActivity()).getNextStartedActivity();
        FullScreenVideoActivity screen = Robolectric.buildActivity(FullScreenVideoActivity.class, full).setup().get();
        screen.findViewById(R.id.close).performClick();
        shadowOf(medias.getMainActivity()).receiveResult(full, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Even after the early expand and close, the row must still create its player; this wait
        // fails if it never does.
        waitFor(() -> player(videos).getPlayer() != null);
    }

    @Test
    public void audiosAreListedWithTheirTopic() throws Exception {
        MediasFragment medias = openMedias(2);
        BaseMainFragment<?, ?> audios = medias.getVisibleFragment();
        waitFor(() -> row(audios, "715") >= 0);
        TextView description = audios.getRecyclerView().getChildAt(row(audios, "715")).findViewById(R.id.description);
        assertEquals("Cold start", description.getText().toString());
    }

    /** The photo is asked for once the screen is laid out; a server photo reads as the app's Media. */
    @Test
    public void showImageOpensAPhotoOfTheServer() {
        store.reset();
        // The media record is passed as its JSON text, the form the screen reads from the MEDIA
        // extra.
        String media = store.find("media", "media_id", "711").toString();
        ShowImageActivity screen = Robolectric.buildActivity(ShowImageActivity.class,
                new Intent().putExtra(ShowImageActivity.MEDIA, media)).setup().get();
        // Running the main looper lets layout finish, which is when the screen asks for the photo;
        // width above zero shows it was laid out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.image).getWidth() > 0);
    }

    /** Home pressed while a full-screen video plays: it stops, and plays on when the user comes back. */
    @Test
    public void fullScreenVideoPausesWhileTheScreenIsLeft() {
        ActivityController<FullScreenVideoActivity> controller = Robolectric.buildActivity(FullScreenVideoActivity.class,
                new Intent().putExtra(FullScreenVideoActivity.VIDEO_URL, "http://app-host.example/res/media/video/713.mp4")).setup();
        Player player = ((SimpleExoPlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        // Pause then stop model leaving the screen with Home; restart then resume model coming
        // back.
        controller.pause().stop();
        assertFalse(player.getPlayWhenReady());
        controller.restart().resume();
        assertTrue(player.getPlayWhenReady());
    }

    /**
     * Reads row 0 only; the video tests first wait until the video is at row 0.
     */
    private static SimpleExoPlayerView player(BaseMainFragment<?, ?> videos) {
        return videos.getRecyclerView().getChildAt(0).findViewById(R.id.player_view);
    }

    /** The row that shows the media, or -1. */
    private static int row(BaseMainFragment<?, ?> fragment, String mediaId) {
        // The loop is bounded by laid-out children, not by the adapter's item count, so an item
        // beyond the laid-out rows is reported as -1.
        for (int i = 0; i < rows(fragment); i++) {
            Object item = ((DefaultRecyclerViewAdapter) fragment.getRecyclerView().getAdapter()).getItems().get(i);
            // Items of other types are skipped, and only media with topic info is matched by id.
            if (item instanceof MediaWithTopicInfo && mediaId.equals(((MediaWithTopicInfo) item).getMedia().getMediaID())) {
                return i;
            }
        }
        return -1;
    }

    private static int rows(BaseMainFragment<?, ?> fragment) {
        RecyclerView list = fragment.getRecyclerView();
        // Returns 0 while the list or its adapter is missing, so polling before the data loads
        // does not throw.
        return list == null || list.getAdapter() == null ? 0 : list.getChildCount();
    }

    /** A tap on play returns at once; the audio plays when the server's stream is prepared. */
    @Test
    public void audioPlaysOnceItsStreamIsPrepared() throws Exception {
        // The player keeps to its states as on a device; the server's audio takes 2 s to prepare.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Every source is reported as 95 000 ms long and takes 2 000 ms to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 2000));
        MediasFragment medias = openMedias(2);
        BaseMainFragment<?, ?> audios = medias.getVisibleFragment();
        waitFor(() -> row(audios, "715") >= 0);
        // Robolectric's frames move its clock on: with the row's change animation each progress
        // tick would start, the track would play to its end within one step.
        audios.getRecyclerView().setItemAnimator(null);
        long tapped = SystemClock.uptimeMillis();
        audios.getRecyclerView().getChildAt(row(audios, "715")).findViewById(R.id.play_button).performClick();
        // Robolectric's clock moves only when it is advanced, so an unchanged uptime shows that
        // the tap did no 2 s preparation on this thread.
        assertEquals(tapped, SystemClock.uptimeMillis());
        // The pause button appears once preparation completes and playback starts, which the row
        // shows in place of play.
        waitFor(() -> audios.getRecyclerView().getChildAt(row(audios, "715")).findViewById(R.id.pause_button).getVisibility() == View.VISIBLE);
    }
}
