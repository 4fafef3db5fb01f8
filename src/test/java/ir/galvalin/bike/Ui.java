/*
 * Drives the main screen for the bike tests. signedIn saves a session, lets the splash activity
 * start MainActivity, and selects a bottom tab. The text and click helpers search the decor view
 * depth first for a visible TextView whose whole text matches. Between attempts they scroll every
 * visible RecyclerView by 300 px until the view is laid out. Clicks then climb from the matched
 * view to a clickable ancestor, or to the nearest ancestor holding a given id. A text that never
 * appears fails through shown, with an indented dump of the visible view tree in the
 * AssertionError.
 */
package ir.galvalin.bike;

import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import ir.galvalin.R;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.splash.views.SplashScreenActivity;

/** The bike tests' steps: the signed-in main screen, waiting on the replacement server, texts. */
final class Ui {

    static MainActivity signedIn(String token, String userUri, int tabId) throws InterruptedException {
        // Saved before the splash is set up, so the token and user are in place when it starts.
        Preferences.saveAccessToken(token);
        Preferences.saveUserUri(userUri);
        // The splash loads the themes and currencies and opens the main screen for the session.
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Robolectric records the splash's startActivity rather than launching it. That intent is
        // then used to build MainActivity, so MainActivity gets whatever extras the splash put in.
        Intent main = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(10);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tabId);
        idle(10);
        return activity;
    }

    /** The shown view whose text is text, scrolling the lists until it is laid out; or null. */
    static View text(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // Finds before scrolling, so a view already on screen costs no scroll. After 40 rounds of
        // 300 px, up to 12,000 px per list, it gives up with null.
        for (int scroll = 0; scroll < 40; scroll++) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
            scrollLists(root);
            idle(1);
        }
        return null;
    }

    static boolean isShown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing text, or the nearest clickable view around it. */
    static void click(Activity activity, String text) throws InterruptedException {
        View view = shown(activity, text);
        // The walk stops at the decor view, whose parent is not a View. A text with no clickable
        // ancestor therefore clicks the decor view.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(5);
    }

    /** Clicks the view of id in the row that shows text. */
    static void click(Activity activity, String text, int id) throws InterruptedException {
        View view = shown(activity, text);
        // findViewById also checks the view itself, so the first match is the nearest ancestor
        // holding id. In a list that is the matched row's own button, not another row's. The id
        // must be in some ancestor of the text.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        idle(5);
    }

    /** Clicks the shown view of id, scrolling the lists until it is laid out. */
    static void clickId(Activity activity, int id) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // Stops as soon as the view of id is shown, or after 20 scrolls. The id must exist by
        // then, or findViewById returns null before the click.
        for (int scroll = 0; scroll < 20 && !shownById(root, id); scroll++) {
            scrollLists(root);
            idle(1);
        }
        root.findViewById(id).performClick();
        idle(5);
    }

    private static boolean shownById(View root, int id) {
        View view = root.findViewById(id);
        // isShown also needs every ancestor visible, so a view in a hidden tab or page does not
        // count.
        return view != null && view.isShown();
    }

    private static View shown(Activity activity, String text) throws InterruptedException {
        View view = text(activity, text);
        if (view == null) {
            StringBuilder shown = new StringBuilder();
            dump(activity.getWindow().getDecorView(), "", shown);
            throw new AssertionError("no view shows " + text + " in\n" + shown);
        }
        return view;
    }

    private static void dump(View view, String indent, StringBuilder out) {
        // Skips invisible and gone subtrees, as find does, so the dump lists just what find could
        // have matched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (View.NO_ID is -1) print an empty name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id)
                .append(view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "").append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + " ", out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text matches too. The whole
        // text must match exactly, case included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched last to first, so where two matches overlap, the one drawn
            // later, on top, wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void scrollLists(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            // Scrolls only vertically. The recursion still goes on into the list's children, so
            // nested lists scroll as well.
            view.scrollBy(0, 300);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
