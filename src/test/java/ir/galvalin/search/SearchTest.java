/*
 * Drives the search screen of a signed-in rider against the test server. Six records of different
 * kinds are seeded, all named after the same word, and the search pager is opened through the More
 * tab. The test types one query, checks the row count of every tab, then checks the placeholder
 * text for a query with no hits and for an empty one. Records are added through the private
 * helper, which builds each record's id field and uri from a kind prefix.
 */
package ir.galvalin.search;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.friends.FriendsTest.rows;
import static ir.galvalin.friends.FriendsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.search.base.views.BaseSearchFragment;
import ir.galvalin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The test server's store, used both by the seeding helper and by the search requests the
     * screen sends.
     */
    private final Store store = TestServer.start().store();

    @Test
    public void eachTabFindsItsKindAndTopFindsAll() throws Exception {
        // Clears earlier data so that the Top tab finds exactly the six records added below.
        store.reset();
        add("users", "user", "nickname", "zephyr");
        add("vendors", "vendor", "name", "Zephyr");
        add("models", "model", "name", "Zephyr 750");
        add("clubs", "club", "name", "Zephyr Riders");
        add("companies", "company", "name", "Zephyr Motors");
        add("communities", "community", "name", "Zephyr Fans");
        MainActivity rider = signIn("token-rider", "user://1");
        rider.findViewById(R.id.tab_more).performClick();
        idle(1);
        rider.findViewById(R.id.search).performClick();
        idle(1);
        // Search becomes the active bottom item only after both clicks have been idled, so the
        // cast depends on that order.
        SearchPagerFragment search = (SearchPagerFragment) rider.getActiveBottomItem();
        SearchMainPagerAdapter tabs = (SearchMainPagerAdapter) search.pager.getAdapter();

        search.setSearchText("zephyr");
        // Top (all six kinds), then users, vendors, models, clubs, companies and communities.
        waitFor(() -> rows((BaseSearchFragment<?, ?>) tabs.getItem(0)) == 6);
        // Starts at 1 because tab 0 is the Top tab, checked above. Each other tab must find
        // exactly one record whose name starts with the query, ignoring case: "Zephyr Motors"
        // lowercases to "zephyr motors".
        for (int i = 1; i < tabs.getCount(); i++) {
            BaseSearchFragment<?, ?> tab = (BaseSearchFragment<?, ?>) tabs.getItem(i);
            waitFor(() -> rows(tab) == 1);
            assertTrue(((TextView) tab.getRecyclerView().getChildAt(0).findViewById(R.id.name))
                    .getText().toString().toLowerCase().startsWith("zephyr"));
        }

        // A query that matches nothing shows the no-results placeholder.
        search.setSearchText("nothing like it");
        // Only the users tab is used to check the placeholders.
        BaseSearchFragment<?, ?> users = (BaseSearchFragment<?, ?>) tabs.getItem(1);
        View placeholder = users.getView().findViewById(R.id.place_holder);
        TextView placeholderText = users.getView().findViewById(R.id.place_holder_text);
        waitFor(() -> placeholderText.getText().toString().equals(users.getString(R.string.search_no_results)));
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // An empty query is not searched: the placeholder asks for input again.
        search.setSearchText("");
        waitFor(() -> placeholderText.getText().toString().equals(users.getString(R.string.search_begin_input)));
    }

    private void add(String table, String prefix, String nameField, String name) {
        JsonObject row = new JsonObject();
        String id = store.nextId();
        row.addProperty(prefix + "_id", id);
        row.addProperty("uri", prefix + "://" + id);
        row.addProperty(nameField, name);
        store.insert(table, prefix + "_id", row);
    }
}
