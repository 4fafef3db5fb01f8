package ir.galvalin.feed;

import static org.robolectric.Shadows.shadowOf;
import static ir.galvalin.Wait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.robolectric.Robolectric;

import ir.galvalin.R;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.app.Preferences;
import ir.galvalin.feed.topics.views.TopicsFragment;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.splash.views.SplashScreenActivity;
import ir.galvalin.start.StartScreenActivity;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

/** Steps of the feed, topic and notification tests: the main screen from the start, waiting, rows. */
public final class FeedUi {

    /** The splash with a stored session opens the main screen on the tape tab. */
    public static MainActivity signedIn(String token) throws InterruptedException {
        Preferences.saveAccessToken(token);
        return Robolectric.buildActivity(MainActivity.class,
                nextStarted(Robolectric.setupActivity(SplashScreenActivity.class))).setup().get();
    }

    /** The start screen's guest entry opens the main screen without a session. */
    public static MainActivity guest() throws InterruptedException {
        StartScreenActivity start = Robolectric.setupActivity(StartScreenActivity.class);
        start.findViewById(R.id.guest).performClick();
        return Robolectric.buildActivity(MainActivity.class, nextStarted(start)).setup().get();
    }

    /** The topics list the tape tab shows, once its first page has come. */
    public static TopicsFragment tape(MainActivity main) throws InterruptedException {
        TopicsFragment topics = (TopicsFragment) main.getActiveBottomItem().getVisibleFragment();
        waitFor(() -> topics.getRecyclerView().getAdapter() != null);
        return topics;
    }

    public static List<IBaseAdapterItem> items(RecyclerView list) {
        return ((DefaultRecyclerViewAdapter) list.getAdapter()).getItems();
    }

    /** The row of the topic with the given id, laid out. */
    public static View topicRow(RecyclerView list, String topicId) {
        List<IBaseAdapterItem> items = items(list);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Topic && ((Topic) items.get(i)).getTopicId().equals(topicId)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no topic " + topicId);
    }

    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }
}
