package ir.galvalin.media.video.fullscreen;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import ir.galvalin.R;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.ui.ExoPlayerHelper;
import ir.galvalin.ui.mvp.view.BaseActivity;

/**
 * A video over the whole screen. With a VIDEO_URL extra it plays that video on its own player;
 * without one it continues on the list's player handed over through MainActivity.setPlayer, and
 * returns the reached position as CURRENT_POSITION.
 */
public class FullScreenVideoActivity extends BaseActivity {

    public static final String VIDEO_URL = "VIDEO_URL";
    public static final String CURRENT_POSITION = "CURRENT_POSITION";

    @BindView(R.id.player_view)
    protected SimpleExoPlayerView playerView;

    private SimpleExoPlayer player;
    /**
     * True when the player was made here, so it is released here.
     */
    private boolean isOwnPlayer;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(VIDEO_URL);
        if (url != null) {
            isOwnPlayer = true;
            player = ExoPlayerHelper.createExoPlayer();
            player.prepare(ExoPlayerHelper.createMediaSource(url));
        } else {
            player = MainActivity.getPlayer();
        }
        playerView.setPlayer(player);
    }

    @Override
    public void onBackPressed() {
        // The list continues from where the video was left here.
        Intent data = new Intent();
        data.putExtra(CURRENT_POSITION, player.getCurrentPosition());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays when the screen opens and again each time it comes back.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        // Stops the video and its sound while the screen is left; onResume plays it on.
        player.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        playerView.setPlayer(null);
        if (isOwnPlayer) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_full_screen_video;
    }
}
