package ir.galvalin.enter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import ir.galvalin.R;
import ir.galvalin.Wait;
import ir.galvalin.dialogs.MessageDialog;
import ir.galvalin.start.StartScreenActivity;

/** What the sign-in, profile and settings tests do on the screens. */
public final class Steps {

    private Steps() {
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the middle of the view, scrolled onto the screen, dispatched from its window as a touch is. */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /** The enter screen as the start screen's login or registration button opens it. */
    public static EnterActivity openFromStart(int button) {
        StartScreenActivity start = Robolectric.setupActivity(StartScreenActivity.class);
        click(start.findViewById(button));
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(EnterActivity.class, intent).setup().get();
    }

    /** Signs Neda up from the start screen; returns the enter screen once it has opened the next one. */
    public static EnterActivity signUp() throws Exception {
        EnterActivity enter = openFromStart(R.id.registration);
        type(enter, R.id.name, "Neda");
        type(enter, R.id.last_name, "Ahmadi");
        type(enter, R.id.email, "neda@example.com");
        type(enter, R.id.password, "secret1");
        click(enter.findViewById(R.id.registration));
        Wait.waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);
        return enter;
    }

    /** The fragment on top of the activity's container. */
    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The visible fragment of the type, in the activity or in a pager. */
    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
            T inner = shown(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The view of the dialog shown. */
    public static View dialogView(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The text of the message dialog shown, or null. */
    public static String dialogText(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialog && fragment.getView() != null) {
                return ((TextView) fragment.getView().findViewById(R.id.title)).getText().toString();
            }
        }
        return null;
    }

    /** The list's row at a position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
