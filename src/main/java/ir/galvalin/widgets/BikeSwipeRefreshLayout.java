/*
 * Plays a refresh sound once per pull gesture on this swipe-refresh layout. When a nested
 * pre-scroll moves toward the top while the child cannot scroll further up, it plays the sound and
 * sets isLoad. A delayed handler message clears isLoad 1500 ms after the last such scroll event,
 * so the next separate pull plays the sound again.
 */
package ir.galvalin.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.galvalin.utils.SoundUtils;

public class BikeSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * True from the moment the sound plays until the delayed message arrives; it keeps one pull
     * from playing the sound many times.
     */
    boolean isLoad = false;
    private final Handler handler = new Handler( ) {
        @Override
        public void handleMessage(Message msg) {
            isLoad = false;
        }
    };

    public BikeSwipeRefreshLayout(@NonNull Context context , @Nullable AttributeSet attrs) {
        super(context , attrs);
    }

    @Override
    public void onNestedPreScroll(View target , int dx , int dy , int [] consumed) {
        if ( dy < 0 && !canChildScrollUp() ) {
            if (!isLoad) {
                SoundUtils.playRefresh();
                isLoad = true;
            }
            // Dropping the pending message before posting a new one restarts the 1500 ms window on
            // every pull event, so a long continuous pull keeps isLoad set.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1 , 1500);
        }
        // Called in every case so the base layout still handles the refresh gesture itself.
        super.onNestedPreScroll(target , dx , dy , consumed);
    }
}
