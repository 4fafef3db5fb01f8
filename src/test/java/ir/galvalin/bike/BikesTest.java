/*
 * Drives the bikes screens against the replacement server, whose store is reset before each test.
 * The tests cover browsing and sorting vendors down to a model's specifications, typing a sale
 * price, filtering sale bikes by price, subscribing to a vendor, and the error and guest paths.
 * Robolectric does not launch screens that the app starts by intent. Each test therefore takes the
 * recorded intent, builds the next activity from it, and hands its result back with receiveResult,
 * in that order. Three tests recreate MainActivity through its controller to check that a dialog
 * or page is rebuilt, and the last checks the sort adapter alone in a bare activity.
 */
package ir.galvalin.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.Wait;
import ir.galvalin.bike.sale.filter.PriceFilterActivity;
import ir.galvalin.bike.sale.filter.views.SaleBikesFilterActivity;
import ir.galvalin.bike.subscribe.views.SubscribeActivity;
import ir.galvalin.bike.views.ChooseThemeDialog;
import ir.galvalin.clubs.MainScreens;
import ir.galvalin.dialogs.sort.SortType;
import ir.galvalin.dialogs.sort.SortTypeAdapter;
import ir.galvalin.dialogs.sort.SortTypeDialog;
import ir.galvalin.guest.GuestStartScreenActivity;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.sort.ChooseSortTypeDialog;
import ir.galvalin.specifications.views.PagerSpecificationsFragment;
import ir.galvalin.userbike.sale.views.CreateSaleBikeActivity;

@RunWith(RobolectricTestRunner.class)
public class BikesTest {

    @Before
    public void reset() {
        // Runs before each test, so edits a previous test made to the store in the same sandbox do
        // not carry over into this one.
        TestServer.start().store().reset();
    }

    /** Bikes tab, vendors page sorted by name, a vendor, its model, the model's specifications. */
    @Test
    public void browseVendorsToModelSpecifications() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_bike);
        Ui.click(activity, "Vendors");
        // Before sorting, the vendor's row sits at adapter position 2. After the dialog's second
        // option is chosen it must be at position 0, which is how the test sees that the list was
        // reordered.
        assertEquals(2, row(Ui.text(activity, "Ducati")));
        Ui.click(activity, activity.getString(R.string.vendors_by_relevance));
        // The sort options live in the dialog's own window, so they are looked up through
        // requireDialog() and not among the activity's views.
        RecyclerView sorts = MainScreens.find(activity.getSupportFragmentManager(), SortTypeDialog.class).requireDialog().findViewById(R.id.list);
        sorts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        // Ten steps (500 ms) give the reloaded list time to come back from the io threads and be
        // laid out before its order is read.
        Wait.idle(10);
        assertEquals(0, row(Ui.text(activity, "Ducati")));
        Ui.click(activity, "Yamaha");
        assertNotNull(Ui.text(activity, "Yamaha Tenere 700 (2021)"));
        assertFalse(Ui.isShown(activity, "Fake")); // the model card's sizing view stays hidden
        Ui.click(activity, "Yamaha Tenere 700 (2021)", R.id.image);
        Ui.click(activity, activity.getString(R.string.bikes_all_specifications));
        assertNotNull(Ui.text(activity, "Weight: "));
        assertNotNull(Ui.text(activity, "204 kg"));
    }

    /** Sara (euros) puts her bike on sale in roubles: the rouble price's longer text can be typed. */
    @Test
    public void roublePriceCanBeTypedWhole() throws Exception {
        MainActivity activity = Ui.signedIn("token-sara", "user://2", R.id.tab_bike);
        Intent intent = new Intent(activity, CreateSaleBikeActivity.class).putExtra("BIKE_URI", "bike://3");
        Activity sale = Robolectric.buildActivity(CreateSaleBikeActivity.class, intent).setup().get();
        ((Spinner) sale.findViewById(R.id.currencySpinner)).setSelection(0); // RUB
        // Five steps let the currency change settle before any digit is typed, so the digits meet
        // the field as it is set up for the chosen currency.
        Wait.idle(5);
        EditText price = sale.findViewById(R.id.price);
        // Digits are appended one at a time, as typing does, so whatever reacts to text changes
        // sees each one. Ten digits come out grouped in threes: 1234567890 becomes 1,234,567,890,
        // thirteen characters with three commas.
        for (char digit : "1234567890".toCharArray()) {
            price.append(String.valueOf(digit));
        }
        assertEquals("1,234,567,890", price.getText().toString());
    }

    /** A theme counted for the vendor that the themes lookup no longer knows: the page still loads. */
    @Test
    public void vendorPageLoadsWithUnknownCountedTheme() throws Exception {
        TestServer.start().store().find("topics", "topic_id", "503").addProperty("uri_owner", "theme://9");
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_bike);
        Ui.click(activity, "Vendors");
        Ui.click(activity, "Yamaha");
        assertNotNull(Ui.text(activity, "Yamaha Tenere 700 (2021)"));
    }

    /** The position of the list row that holds the view. */
    private static int row(View view) {
        // Climbs from the matched view to the direct child of the RecyclerView, so the view must
        // sit inside a list row. The result is that row's adapter position, or
        // RecyclerView.NO_POSITION (-1) if the row is not bound.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
    }

    /** The sale tab, its filter, the price filter up to 15000 (the rider's dollars): the dearer bike goes. */
    @Test
    public void filterSaleBikesByPrice() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_bike);
        Ui.click(activity, activity.getString(R.string.bike_sale_tab_title));
        assertNotNull(Ui.text(activity, "Ducati Multistrada V4 (2022)"));

        activity.findViewById(R.id.filter).performClick();
        // The click only records the intent. The filter screen is built from it on the next line
        // and checked to be the screen the app asked for.
        Intent filterIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleBikesFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        Activity filter = Robolectric.buildActivity(SaleBikesFilterActivity.class, filterIntent).setup().get();
        filter.findViewById(R.id.price).performClick();
        Intent priceIntent = shadowOf(filter).getNextStartedActivity();
        Activity price = Robolectric.buildActivity(PriceFilterActivity.class, priceIntent).setup().get();
        ((com.appyvet.rangebar.RangeBar) price.findViewById(R.id.rangebar)).setRangePinsByValue(0, 15000);
        // Applying sets the price screen's result. It is passed to the filter screen by hand
        // because no real activity stack exists to deliver it.
        price.findViewById(R.id.apply_filter).performClick();
        shadowOf(filter).receiveResult(priceIntent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
        Wait.idle(10);

        // The filter's own result then goes to the main screen, which reloads the sale list. Only
        // the bike within the 0 to 15000 range remains.
        filter.findViewById(R.id.apply_filter).performClick();
        shadowOf(activity).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertNotNull(Ui.text(activity, "Yamaha Tenere 700 (2021)"));
        assertNull(Ui.text(activity, "Ducati Multistrada V4 (2022)"));
    }

    /** The sale list's sort dialog, recreated (as on a rotation), stays open without crashing. */
    @Test
    public void saleSortDialogSurvivesRecreation() throws Exception {
        // The controller keeps hold of the activity so that recreate() can rebuild it from saved
        // state, as a configuration change would.
        ActivityController<MainActivity> controller = MainScreens.startSignedInController();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_bike);
        Wait.idle(10);
        Ui.click(controller.get(), controller.get().getString(R.string.bike_sale_tab_title));
        Ui.clickId(controller.get(), R.id.sort_name);
        assertNotNull(MainScreens.find(controller.get().getSupportFragmentManager(), ChooseSortTypeDialog.class));
        // After recreate(), controller.get() returns the new activity, so the dialog is looked up
        // again in that activity's fragment manager.
        controller.recreate();
        Wait.idle(5);
        assertNotNull(MainScreens.find(controller.get().getSupportFragmentManager(), ChooseSortTypeDialog.class));
    }

    /** A model's specifications pager, recreated (as on a rotation), shows the specifications again. */
    @Test
    public void specificationsSurviveRecreation() throws Exception {
        ActivityController<MainActivity> controller = MainScreens.startSignedInController();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_bike);
        Wait.idle(10);
        Ui.click(controller.get(), "Vendors");
        Ui.click(controller.get(), "Honda");
        Ui.click(controller.get(), "Honda CBR600RR (2019)", R.id.image);
        Ui.click(controller.get(), controller.get().getString(R.string.bikes_all_specifications));
        // The test waits for the pager before recreating so that the saved state includes it.
        // After recreation the pager must come back and show the 599 cc value again.
        MainScreens.waitFor(controller.get(), PagerSpecificationsFragment.class);
        controller.recreate();
        MainScreens.waitFor(controller.get(), PagerSpecificationsFragment.class);
        assertNotNull(Ui.text(controller.get(), "599 cc"));
    }

    /** A vendor's themes dialog, recreated (as on a rotation), keeps its title and its themes. */
    @Test
    public void themesDialogSurvivesRecreation() throws Exception {
        ActivityController<MainActivity> controller = MainScreens.startSignedInController();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_bike);
        Wait.idle(10);
        Ui.click(controller.get(), "Vendors");
        Ui.click(controller.get(), "Yamaha");
        Ui.clickId(controller.get(), R.id.all_themes);
        // The dialog is open when the activity is rebuilt. The checks below read the copy restored
        // into the new activity, whose title and all 5 themes must be back.
        controller.recreate();
        Wait.idle(5);
        View dialog = MainScreens.find(controller.get().getSupportFragmentManager(), ChooseThemeDialog.class).requireDialog().getWindow().getDecorView();
        assertEquals("Themes about Yamaha", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(5, ((RecyclerView) dialog.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** A vendor's subscribe screen, a theme, subscribe: the vendor is in More, subscriptions. */
    @Test
    public void subscribeToVendorAndSeeItListed() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_bike);
        Ui.click(activity, "Vendors");
        Ui.click(activity, "Yamaha");
        // As with the other screens here, the follow tap only records the intent that the
        // subscribe screen is built from.
        Ui.clickId(activity, R.id.follow);
        Intent subscribeIntent = shadowOf(activity).getNextStartedActivity();
        Activity subscribe = Robolectric.buildActivity(SubscribeActivity.class, subscribeIntent).setup().get();
        Wait.waitFor(() -> Ui.isShown(subscribe, "Road trips"));
        Ui.click(subscribe, "Road trips");
        subscribe.findViewById(R.id.subscribe).performClick();
        // The subscribe screen finishes only after the request succeeds, by which time its result
        // is set. That result is passed back so the vendor page can show the followed state.
        Wait.waitFor(subscribe::isFinishing);
        shadowOf(activity).receiveResult(subscribeIntent, shadowOf(subscribe).getResultCode(), shadowOf(subscribe).getResultIntent());
        Wait.idle(5);
        assertTrue(activity.findViewById(R.id.followed).isShown());

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_more);
        // Ten steps let the More tab's page appear before its subscriptions row is clicked.
        Wait.idle(10);
        Ui.clickId(activity, R.id.subscriptions_layout);
        Ui.click(activity, activity.getString(R.string.search_vendors));
        assertNotNull(Ui.text(activity, "Yamaha"));
    }

    /** A guest's subscribe opens the guest screen instead. */
    @Test
    public void guestSubscribeGoesToGuestScreen() throws Exception {
        // Built without signing in, so the app runs as a guest, unlike the other tests here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_bike);
        Ui.click(activity, "Vendors");
        Ui.click(activity, "Yamaha");
        Ui.clickId(activity, R.id.follow);
        assertEquals(GuestStartScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server refuses the subscription (the vendor is gone): the unknown error is shown. */
    @Test
    public void subscribeErrorShowsUnknownError() throws Exception {
        MainActivity activity = Ui.signedIn("token-rider", "user://1", R.id.tab_bike);
        Ui.click(activity, "Vendors");
        Ui.click(activity, "Yamaha");
        Ui.clickId(activity, R.id.follow);
        Activity subscribe = Robolectric.buildActivity(SubscribeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Wait.waitFor(() -> Ui.isShown(subscribe, "Road trips"));
        // The row is removed after the themes have loaded but before the tap. The screen therefore
        // opens normally, and only the subscribe request meets the missing vendor.
        TestServer.start().store().remove("vendors", "vendor_id", "2");
        subscribe.findViewById(R.id.subscribe).performClick();
        // The toast is posted only after the failed request comes back, so its text is polled
        // until it appears.
        Wait.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.unknown_server_error), ShadowToast.getTextOfLatestToast());
    }

    /** A tap on another sort option moves the check mark to it. */
    @Test
    public void sortCheckMarkMovesToTheTappedOption() throws Exception {
        // A bare activity holds a RecyclerView built by hand, so the adapter is checked without
        // any server or app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SortType> types = List.of(new SortType("name", "By name", "Name"), new SortType("relevance", "By relevance", "Relevance"));
        types.get(0).setChecked(true);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SortTypeAdapter(types));
        activity.setContentView(list);
        // One step lets the list lay out, so view holders exist for both positions before the tap.
        Wait.idle(1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        Wait.idle(1);
        // The old option's mark becomes INVISIBLE, not GONE, while the tapped option's mark
        // becomes VISIBLE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check).getVisibility());
    }
}
