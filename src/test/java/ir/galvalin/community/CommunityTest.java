package ir.galvalin.community;

import static ir.galvalin.clubs.MainScreens.list;
import static ir.galvalin.clubs.MainScreens.startSignedIn;
import static ir.galvalin.clubs.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.Config;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.Wait;
import ir.galvalin.clubs.MainScreens;
import ir.galvalin.communities.user.views.MemberCommunitiesFragment;
import ir.galvalin.communities.views.CommunitiesFragment;
import ir.galvalin.community.views.CommunityFragment;
import ir.galvalin.feed.FeedFragmentMain;
import ir.galvalin.main.views.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class CommunityTest {

    @Before
    public void resetServer() {
        TestServer.start().store().reset();
    }

    @Test
    public void openCommunityFromFeedAndJoin() throws Exception {
        MainActivity activity = startSignedIn();
        ((ViewPager) waitFor(activity, FeedFragmentMain.class).requireView().findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView communities = list(waitFor(activity, CommunitiesFragment.class), 3);
        View first = communities.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sport bikes", ((TextView) first.findViewById(R.id.community_name)).getText().toString());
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
        Wait.waitFor(() -> page.findViewHolderForAdapterPosition(2) != null
                && "2 members".equals(((TextView) page.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text)).getText().toString()));
    }

    @Test
    public void offlineCommunitiesShowNoInternet() throws Exception {
        MainActivity activity = startSignedIn();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainScreens.openMoreEntry(activity, R.id.communities_layout);
        View member = waitFor(activity, MemberCommunitiesFragment.class).requireView();
        Wait.idle(2);
        assertEquals(View.VISIBLE, member.findViewById(R.id.data_load_error_layout).getVisibility());
        assertEquals("No internet connection", ((TextView) member.findViewById(R.id.data_load_error_text)).getText().toString());
    }
}
