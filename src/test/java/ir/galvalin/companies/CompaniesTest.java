/*
 * Robolectric tests of the companies screens against the test server, reset before each test.
 * openDealers goes from the More tab to the category grid and into Dealers. chooseRegion runs the
 * region search as its own activity and hands its result back to MainActivity. The tests cover a
 * region's companies or its placeholder, following a company, and reloading a company page after
 * the site's editor returns. They also check that the company page and its menu come through an
 * activity recreation.
 */
package ir.galvalin.companies;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.clubs.MainScreens.list;
import static ir.galvalin.clubs.MainScreens.openMoreEntry;
import static ir.galvalin.clubs.MainScreens.startSignedIn;
import static ir.galvalin.clubs.MainScreens.startSignedInController;
import static ir.galvalin.clubs.MainScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.companies.categories.views.CategoriesFragment;
import ir.galvalin.companies.category_companies.filter.views.RegionSearchActivity;
import ir.galvalin.companies.category_companies.views.CategoryCompaniesFragment;
import ir.galvalin.company.views.CompanyFragment;
import ir.galvalin.dialogs.MenuDialog;
import ir.galvalin.main.views.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class CompaniesTest {

    @Before
    public void resetServer() {
        TestServer.start().store().reset();
    }

    @Test
    public void browseCategoryByRegionAndOpenCompany() throws Exception {
        MainActivity activity = startSignedIn();
        CategoryCompaniesFragment companies = openDealers(activity);
        chooseRegion(activity, "Tehran");
        // Tehran narrows the three Dealers companies to two, shown in rating order.
        RecyclerView list = list(companies, 2);
        assertEquals("Tehran", text(companies.requireView(), R.id.region));
        assertEquals("Tehran Moto", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        assertEquals("Azadi Motors", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.name));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        CompanyFragment company = waitFor(activity, CompanyFragment.class);
        // The subscribe button exists only once the company is loaded; the idle then lets the
        // toolbar title be set.
        waitFor(() -> company.requireView().findViewById(R.id.company_subscribe) != null);
        idle(2);
        assertEquals("Tehran Moto", text(company.requireView(), R.id.toolbar_title));
        company.requireView().findViewById(R.id.company_subscribe).performClick();
        waitFor(() -> TestServer.start().store().where("follows", "uri", "company://1").size() == 1);
        assertEquals("1", TestServer.start().store().find("follows", "uri", "company://1").get("user_id").getAsString());
        // After following, the unsubscribe button shows Followed; this is polled rather than
        // checked once.
        waitFor(() -> "Followed".equals(text(company.requireView(), R.id.company_unsubscribe)));
    }

    @Test
    public void regionWithoutCompaniesShowsPlaceholder() throws Exception {
        MainActivity activity = startSignedIn();
        CategoryCompaniesFragment companies = openDealers(activity);
        chooseRegion(activity, "Berlin");
        // Berlin has no Dealers companies, so the list waits for zero rows. The header stays
        // visible along with the placeholder.
        list(companies, 0);
        assertEquals(View.VISIBLE, companies.requireView().findViewById(R.id.no_companies_in_region_placeholder).getVisibility());
        assertEquals(View.VISIBLE, companies.requireView().findViewById(R.id.companies_header).getVisibility());
    }

    /** The owner's company page opens the site's editor; back from it, the page is loaded again. */
    @Test
    public void companyEditedOnSiteIsReloaded() throws Exception {
        MainActivity activity = startSignedIn();
        // addBottomItem puts the company page on screen directly, without going through the
        // screens that list it.
        activity.addBottomItem(CompanyFragment.getInstance("company://3"));
        CompanyFragment company = waitFor(activity, CompanyFragment.class);
        RecyclerView page = company.requireView().findViewById(R.id.list);
        // Position 0 of the page holds the company's name, which is read again at the end.
        waitFor(() -> page.findViewHolderForAdapterPosition(0) != null);
        company.requireView().findViewById(R.id.settings).performClick();
        ShadowActivity.IntentForResult site = shadowOf(activity).getNextStartedActivityForResult();
        // The name changes in the store while the editor is open, so only a reload can show it on
        // the page.
        TestServer.start().store().find("companies", "company_id", "3").addProperty("name", "Berlin Bike Works");
        // Even a canceled result reloads the page.
        shadowOf(activity).receiveResult(site.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> page.findViewHolderForAdapterPosition(0) != null
                && "Berlin Bike Works".equals(text(page.findViewHolderForAdapterPosition(0).itemView, R.id.name)));
    }

    /** Recreated (as on a rotation), the company page loads its company again. */
    @Test
    public void companyPageSurvivesRecreation() throws Exception {
        ActivityController<MainActivity> controller = startSignedInController();
        controller.get().addBottomItem(CompanyFragment.getInstance("company://1"));
        waitFor(controller.get(), CompanyFragment.class);
        // After recreation the wait finds the rebuilt fragment, and the title must show the
        // company loaded again.
        controller.recreate();
        CompanyFragment company = waitFor(controller.get(), CompanyFragment.class);
        waitFor(() -> "Tehran Moto".equals(text(company.requireView(), R.id.toolbar_title)));
    }

    /** More, companies: the categories, then the companies of Dealers, by rating. */
    private static CategoryCompaniesFragment openDealers(MainActivity activity) throws InterruptedException {
        openMoreEntry(activity, R.id.companies_layout);
        RecyclerView grid = waitFor(activity, CategoriesFragment.class).requireView().findViewById(R.id.grid);
        // Three categories, with Dealers at position 0.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        idle(1);
        View dealers = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dealers", text(dealers, R.id.name));
        dealers.findViewById(R.id.root).performClick();
        CategoryCompaniesFragment companies = waitFor(activity, CategoryCompaniesFragment.class);
        // Three Dealers companies before any region is chosen.
        list(companies, 3);
        return companies;
    }

    /** Taps the region header, picks the city in the region search and hands its result back. */
    private static void chooseRegion(MainActivity activity, String city) throws InterruptedException {
        waitFor(activity, CategoryCompaniesFragment.class).requireView().findViewById(R.id.region).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The region search is built from the recorded intent, since Robolectric does not start
        // it.
        RegionSearchActivity search = Robolectric.buildActivity(RegionSearchActivity.class, request.intent).setup().get();
        RecyclerView regions = search.findViewById(R.id.list);
        // Waits for more than one row. The loop then needs every row laid out, or
        // findViewHolderForAdapterPosition returns null.
        waitFor(() -> regions.getAdapter() != null && regions.getAdapter().getItemCount() > 1);
        idle(1);
        for (int i = 0; i < regions.getAdapter().getItemCount(); i++) {
            View row = regions.findViewHolderForAdapterPosition(i).itemView;
            // There is no break, so every row whose name equals the city is clicked.
            if (city.equals(text(row, R.id.name))) row.findViewById(R.id.root).performClick();
        }
        Intent result = shadowOf(search).getResultIntent();
        // The search's result code and intent go back to MainActivity as if the search had
        // finished.
        shadowOf(activity).receiveResult(request.intent, shadowOf(search).getResultCode(), result);
        idle(2);
    }

    private static String text(View parent, int id) {
        // Fails if the id is missing or its view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The company page's menu, open when the screen is recreated (as on a rotation), closes instead of crashing. */
    @Test
    public void companyMenuClosesOnRecreation() throws Exception {
        ActivityController<MainActivity> controller = startSignedInController();
        controller.get().addBottomItem(CompanyFragment.getInstance("company://1"));
        waitFor(controller.get(), CompanyFragment.class).requireView().findViewById(R.id.menu).performClick();
        // Waits until the menu dialog is shown, so it is open when the activity is recreated.
        waitFor(controller.get(), MenuDialog.class);
        controller.recreate();
        waitFor(controller.get(), CompanyFragment.class);
        idle(2);
        // Only the activity's own fragment manager is checked, not its fragments' child managers.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MenuDialog));
    }
}
