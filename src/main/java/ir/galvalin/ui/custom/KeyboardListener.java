/*
 * Reports keyboard shown or hidden changes for an activity by comparing the visible display frame
 * to the screen height on every global layout. The layout listener is attached to the root view on
 * lifecycle start and detached on stop, and it calls back only when the state flips.
 */
package ir.galvalin.ui.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Allows detecting if keyboard is shown or not.
 */
public final class KeyboardListener {

    /**
     * Hidden share of the window above which the keyboard counts as shown.
     */
    private static final float MIN_KEYBOARD_HEIGHT_RATIO = 0.15F;

    private final View contentView;
    private final DefaultLifecycleObserver lifecycleObserver;
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean isKeyboardShown = false;

    private KeyboardListener(Activity activity, IKeyboardListener listener) {
        contentView = activity.findViewById(android.R.id.content);
        // The window height is measured once here and reused on every later layout pass.
        final int windowHeight = getWindowHeight(activity);
        globalLayoutListener = () -> {
            Rect contentViewTop = new Rect();
            contentView.getWindowVisibleDisplayFrame(contentViewTop);

            // Example: window 2000 with a visible frame of 1500 gives 0.25, which is at least
            // 0.15, so the keyboard counts as shown.
            float heightDifference = 1 - ((float) contentViewTop.height() / windowHeight);
            boolean isShown = heightDifference >= MIN_KEYBOARD_HEIGHT_RATIO;

            // The listener fires only on a change, starting from "hidden", so repeated layouts
            // with the same state stay silent.
            if (isShown != isKeyboardShown) {
                listener.onKeyboardStateChange(isShown);
                isKeyboardShown = isShown;
            }
        };

        lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                // The layout listener is attached only while the lifecycle is started and is
                // removed on stop.
                contentView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                contentView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        };
    }

    /**
     * Listen the keyboard events
     *
     * @param lifecycle Lifecycle (activity)
     * @param activity  activity for which it has to be enabled
     * @param listener  listening implementation
     */
    public static KeyboardListener listen(Lifecycle lifecycle, Activity activity, IKeyboardListener listener) {
        KeyboardListener keyboardListener = new KeyboardListener(activity, listener);
        // Registers right away. If the lifecycle is already started, the observer receives onStart
        // at once.
        keyboardListener.enable(lifecycle);
        return keyboardListener;
    }

    public void enable(Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
    }

    private static int getWindowHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    public void remove(Lifecycle lifecycle) {
        lifecycle.removeObserver(lifecycleObserver);
        // Also detaches the layout listener directly, because removing the observer does not
        // deliver onStop.
        contentView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }

    public interface IKeyboardListener {
        void onKeyboardStateChange(boolean isKeyboardShown);
    }
}
