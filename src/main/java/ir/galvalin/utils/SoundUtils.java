/*
 * Plays short UI sound effects through one static SoundPool that holds up to five streams. init
 * loads every raw clip and keeps the returned sound ids in static fields. Each play method first
 * calls checkInit, which runs init with the application context if no pool exists yet.
 * playRefreshUp defers its clip by posting a message that the shared Handler turns into a play
 * call 700 ms later.
 */
package ir.galvalin.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import ir.galvalin.R;
import ir.galvalin.app.Application;

public class SoundUtils {
    private static final int MAX_STREAMS = 5;
    private static SoundPool soundPool;
    private static int refreshId;
    private static int refreshUpId;
    private static int tabId;
    private static int likeId;
    private static int crashId;
    private static int outcomingMessageId;
    private static int incomingMessageId;

    /**
     * Created with no Looper argument, so it delivers on the Looper of the thread that initialises
     * this class; every message, whatever its what value, plays the refresh-up clip.
     */
    final static Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            SoundUtils.checkInit();
            soundPool.play(refreshUpId, 1, 1, 0, 0, 1);
        }

    };


    public static void init(Context context) {
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        refreshId = soundPool.load(context, R.raw.pull_refresh_down, 1);
        refreshUpId = soundPool.load(context, R.raw.pull_refresh_up, 1);
        likeId = soundPool.load(context, R.raw.like, 1);
        crashId = soundPool.load(context, R.raw.attention, 1);
        outcomingMessageId = soundPool.load(context, R.raw.outcome_message, 1);
        incomingMessageId = soundPool.load(context, R.raw.income_message, 1);
        tabId = soundPool.load(context, R.raw.tab_bar, 1);
    }

    public static void playRefresh() {
        checkInit();
        // The arguments are left and right volume 1, priority 0, no loop and normal rate; the
        // other play methods use the same values.
        soundPool.play(refreshId, 1, 1, 0, 0, 1);
    }

    private static void checkInit() {
        if (soundPool == null) {
            SoundUtils.init(Application.getContext());
        }
    }

    public static void playRefreshUp() {
        checkInit();
        // Each call queues its own message, so several calls within 700 ms each play the clip
        // once.
        handler.sendEmptyMessageDelayed(1, 700);
    }

    public static void playLike() {
        checkInit();
        soundPool.play(likeId, 1, 1, 0, 0, 1);
    }

    public static void playCrash() {
        checkInit();
        soundPool.play(crashId, 1, 1, 0, 0, 1);
    }

    public static void playTimerOutcomingMessage() {
        checkInit();
        soundPool.play(outcomingMessageId, 1, 1, 0, 0, 1);
    }

    public static void playTimerIncomingMessage() {
        checkInit();
        soundPool.play(incomingMessageId, 1, 1, 0, 0, 1);
    }

    public static void playTab() {
        checkInit();
        soundPool.play(tabId, 1, 1, 0, 0, 1);
    }

    public static Uri getNotification() {
        // Builds an android.resource URI that names the push_notice raw resource by its name
        // rather than its numeric id.
        return Uri.parse("android.resource://" + Application.getContext().getPackageName() + "/raw/push_notice");
    }
}
