/*
 * Robolectric tests of the communities screens against the test server, whose store is reset
 * before each test. One test joins a community opened from the feed's third page and checks the
 * stored membership and the member count row. Another shows the no-internet error when the shadow
 * connectivity manager has no active network. A third pages the admin list through a reload that
 * follows an activity result. The last rebuilds the admin page after the activity is recreated.
 */
package ir.galvalin.community;

import static ir.galvalin.clubs.MainScreens.list;
import static ir.galvalin.clubs.MainScreens.startSignedIn;
import static ir.galvalin.clubs.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.Wait;
import ir.galvalin.clubs.MainScreens;
import ir.galvalin.communities.user.UserCommunitiesFragment;
import ir.galvalin.communities.user.views.AdminCommunitiesFragment;
import ir.galvalin.communities.user.views.MemberCommunitiesFragment;
import ir.galvalin.communities.views.CommunitiesFragment;
import ir.galvalin.community.views.CommunityFragment;
import ir.galvalin.feed.FeedFragmentMain;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class CommunityTest {

    @Before
    public void resetServer() {
        // Reset before each test, since the paging test inserts twelve communities and the join
        // test adds a membership.
        TestServer.start().store().reset();
    }

    @Test
    public void openCommunityFromFeedAndJoin() throws Exception {
        MainActivity activity = startSignedIn();
        ((ViewPager) waitFor(activity, FeedFragmentMain.class).requireView().findViewById(R.id.pager)).setCurrentItem(2);
        // The feed pager was moved to page 2, which holds the communities list waited for here.
        RecyclerView communities = list(waitFor(activity, CommunitiesFragment.class), 3);
        View first = communities.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sport bikes", ((TextView) first.findViewById(R.id.community_name)).getText().toString());
        // The cover is clicked, not the name, to open the community.
        first.findViewById(R.id.community_cover).performClick();

        CommunityFragment community = waitFor(activity, CommunityFragment.class);
        Wait.waitFor(() -> community.requireView().findViewById(R.id.community_no_status) != null);
        assertEquals("Sport bikes", ((TextView) community.requireView().findViewById(R.id.toolbar_title)).getText().toString());
        community.requireView().findViewById(R.id.community_no_status).performClick();
        Wait.waitFor(() -> TestServer.start().store().where("members", "uri", "community://1").size() == 2);
        JsonObject membership = TestServer.start().store().where("members", "uri", "community://1").get(1);
        assertEquals("1", membership.get("user_id").getAsString());
        assertEquals("active", membership.get("status").getAsString());
        Wait.waitFor(() -> community.requireView().findViewById(R.id.community_active_status).getVisibility() == View.VISIBLE);
        RecyclerView page = community.requireView().findViewById(R.id.list);
        // Position 2 of the community page is the member count row. It is polled until its text
        // reads 2 members, since the count changes after the join.
        Wait.waitFor(() -> page.findViewHolderForAdapterPosition(2) != null
                && "2 members".equals(((TextView) page.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text)).getText().toString()));
    }

    @Test
    public void offlineCommunitiesShowNoInternet() throws Exception {
        MainActivity activity = startSignedIn();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared after start but before the communities open, so their first load sees no
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainScreens.openMoreEntry(activity, R.id.communities_layout);
        View member = waitFor(activity, MemberCommunitiesFragment.class).requireView();
        // The idle lets the failed load show its error layout before it is checked.
        Wait.idle(2);
        assertEquals(View.VISIBLE, member.findViewById(R.id.data_load_error_layout).getVisibility());
        assertEquals("No internet connection", ((TextView) member.findViewById(R.id.data_load_error_text)).getText().toString());
    }

    /** Back from creating a community on the site, the admin's list is reloaded and still pages on to the last ones. */
    @Test
    public void adminCommunitiesReloadedAfterTheSitePageThroughAll() throws Exception {
        Store store = TestServer.start().store();
        for (int i = 0; i < 12; i++) {
            // Each copy comes from community 3 with its id removed, so insert gives it a new one.
            // The uri is then built from that id.
            JsonObject community = store.find("communities", "community_id", "3").deepCopy();
            community.remove("community_id");
            community.addProperty("name", "Garage talk " + i);
            store.insert("communities", "community_id", community);
            community.addProperty("uri", "community://" + Store.str(community, "community_id"));
        }
        MainActivity activity = startSignedIn();
        MainScreens.openMoreEntry(activity, R.id.communities_layout);
        ((ViewPager) waitFor(activity, UserCommunitiesFragment.class).requireView().findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView list = waitFor(activity, AdminCommunitiesFragment.class).requireView().findViewById(R.id.list);
        // The rider's one admin community plus the twelve copies makes 13. The first page holds
        // 10, and scrolling to position 9, the last row, loads the other 3.
        Wait.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        Wait.waitFor(() -> list.getAdapter().getItemCount() == 13);

        activity.findViewById(R.id.create_new_community).performClick();
        // The shadow records the site's start for result without running it; the result is handed
        // back below.
        ShadowActivity.IntentForResult site = shadowOf(activity).getNextStartedActivityForResult();
        // Kept to tell the reloaded list, with a new adapter, from the old one that still holds 13
        // rows.
        RecyclerView.Adapter<?> before = list.getAdapter();
        shadowOf(activity).receiveResult(site.intent, Activity.RESULT_CANCELED, null);
        // A canceled result still reloads: the list is back to one page of 10 and pages on to 13
        // again.
        Wait.waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        Wait.waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    /** Recreated (as on a rotation), the communities screen builds its admin page again. */
    @Test
    public void userCommunitiesSurviveRecreation() throws Exception {
        ActivityController<MainActivity> controller = MainScreens.startSignedInController();
        MainScreens.openMoreEntry(controller.get(), R.id.communities_layout);
        waitFor(controller.get(), AdminCommunitiesFragment.class);
        // Recreation rebuilds the activity and its fragments. The wait then finds the new admin
        // page, whose list must show the rider's one community again.
        controller.recreate();
        RecyclerView list = waitFor(controller.get(), AdminCommunitiesFragment.class).requireView().findViewById(R.id.list);
        Wait.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
