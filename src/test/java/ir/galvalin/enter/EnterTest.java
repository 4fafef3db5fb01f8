/*
 * Robolectric tests that walk the entry flows: sign-up and profile creation, login, rejected
 * input, and sign-in through a social network. Each test runs against the in-process test server,
 * whose store is reset before every test. Screens are built one at a time from the intent the
 * previous screen started. Robolectric does not hand results back between separately built
 * activities, so each result is passed on by hand with receiveResult. The assertions check which
 * activity was started next, what Preferences saved, and which rows the server's store now holds.
 */
package ir.galvalin.enter;

import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.enter.Steps.click;
import static ir.galvalin.enter.Steps.dialogText;
import static ir.galvalin.enter.Steps.openFromStart;
import static ir.galvalin.enter.Steps.row;
import static ir.galvalin.enter.Steps.signUp;
import static ir.galvalin.enter.Steps.tap;
import static ir.galvalin.enter.Steps.top;
import static ir.galvalin.enter.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.garage.edit.views.EditGarageActivity;
import ir.galvalin.garage.edit.views.IEditGarageView;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.profile.create.CreateProfileActivity;
import ir.galvalin.profile.create.views.CityConfirmFragment;
import ir.galvalin.profile.create.views.CitySearchActivity;
import ir.galvalin.profile.create.views.DateAndSexFragment;
import ir.galvalin.profile.create.views.EmailFragment;
import ir.galvalin.profile.create.views.NickFragment;
import ir.galvalin.profile.create.views.ProfileGarageFragment;
import ir.galvalin.server.Store;
import ir.galvalin.ui.mvp.view.BaseMVPFragment;
import ir.galvalin.utils.social.ISocialNetworksAuthorizer;

@RunWith(RobolectricTestRunner.class)
public class EnterTest {

    @Before
    public void setUp() {
        // Each test starts from the same fixture users and accounts, so rows created by one test
        // cannot be seen by the next.
        TestServer.start().store().reset();
    }

    @Test
    public void registerThenCreateProfile() throws Exception {
        // signUp returns only after the enter screen has started its next activity, so the intent
        // read here already exists.
        EnterActivity enter = signUp();
        // getNextStartedActivity takes the intent off the shadow's queue. A later peek on this
        // activity therefore sees only what is started after this point.
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Preferences.loadAccessToken() != null);

        // Profile creation: no location here and none by address, so the city is searched.
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class, next).setup().get();
        // Nothing is clicked here: the profile screen starts the city search on its own, once its
        // location lookups come back empty.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent search = shadowOf(create).getNextStartedActivity();
        CitySearchActivity cities = Robolectric.buildActivity(CitySearchActivity.class, search).setup().get();
        RecyclerView list = cities.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null); // the first page, else it may come after the search's
        ((SearchView) cities.findViewById(R.id.search_view)).setQuery("isf", false);
        // Advances the main looper's clock by one second, so any work the query change posted with
        // a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only a list holding exactly one row counts as the search result. This avoids clicking a
        // row of the unfiltered first page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.root));
        // Forwards the city screen's result code and intent to the profile screen, as the system
        // would when the search finishes.
        shadowOf(create).receiveResult(search, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        waitFor(() -> top(create) instanceof NickFragment);
        // Before a nick is typed the step offers only Skip, under the nick's rules.
        assertEquals(View.GONE, top(create).requireView().findViewById(R.id.next).getVisibility());
        assertEquals(create.getString(R.string.edit_nick_rules),
                ((TextView) top(create).requireView().findViewById(R.id.wrong_text)).getText().toString());
        // setText alone makes the Next button usable; the test clicks it right after.
        type(top(create).requireView(), R.id.nick, "neda_rides");
        click(top(create).requireView().findViewById(R.id.next));

        waitFor(() -> top(create) instanceof DateAndSexFragment);
        DateAndSexFragment dateAndSex = (DateAndSexFragment) top(create);
        click(dateAndSex.requireView().findViewById(R.id.female));
        // A tap on the date field opens the picker; its day and OK set the date.
        tap(dateAndSex.requireView().findViewById(R.id.date));
        // The picker is a dialog fragment in the activity's own fragment manager, so it is found
        // by its type. get() fails the test if no picker opened.
        DatePickerDialog picker = (DatePickerDialog) create.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DatePickerDialog).findFirst().get();
        // The picker counts months from zero. Month 2 is therefore March, which the birthday
        // assertion below expects as 1995-03-14.
        picker.onDayOfMonthSelected(1995, 2, 14);
        click(picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        click(dateAndSex.requireView().findViewById(R.id.next));

        // The garage: a bike is added in the garage's own screen.
        waitFor(() -> top(create) instanceof ProfileGarageFragment);
        // With no bike in the garage yet, neither Done nor Next is shown; only Start leads on.
        assertEquals(View.GONE, top(create).requireView().findViewById(R.id.done).getVisibility());
        assertEquals(View.GONE, top(create).requireView().findViewById(R.id.next).getVisibility());
        click(top(create).requireView().findViewById(R.id.start));
        Intent addBike = shadowOf(create).getNextStartedActivity();
        assertEquals(EditGarageActivity.class.getName(), addBike.getComponent().getClassName());
        // Only the result code tells the step that a bike was added. No data intent is needed for
        // Done to appear.
        shadowOf(create).receiveResult(addBike, IEditGarageView.BIKE_CHANGED_OR_ADDED_RESULT, null);
        assertEquals(View.VISIBLE, top(create).requireView().findViewById(R.id.done).getVisibility());
        click(top(create).requireView().findViewById(R.id.next));
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // The user row is looked up by the e-mail typed in signUp. Its fields are what the profile
        // steps sent.
        JsonObject user = TestServer.start().store().find("users", "email", "neda@example.com");
        assertEquals("11", user.get("geo_id").getAsString());
        assertEquals("neda_rides", user.get("nickname").getAsString());
        // The female button chosen in the date-and-sex step is stored as "w".
        assertEquals("w", user.get("sex").getAsString());
        // The birthday is stored as epoch seconds at UTC midnight of the picked day.
        assertEquals(LocalDate.of(1995, 3, 14).atStartOfDay().toEpochSecond(ZoneOffset.UTC), user.get("birthday").getAsLong());
    }

    @Test
    public void loginOpensMainScreen() throws Exception {
        EnterActivity enter = openFromStart(R.id.login);
        type(enter, R.id.email, "sara@example.com");
        type(enter, R.id.password, "sara-pass");
        click(enter.findViewById(R.id.login));
        waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        // The token and user URI must be the ones the fixture account's login returns from the
        // server.
        assertEquals("token-sara", Preferences.loadAccessToken());
        assertEquals("user://2", Preferences.loadUserUri());
    }

    @Test
    public void wrongLoginIsRefused() throws Exception {
        EnterActivity enter = openFromStart(R.id.login);
        type(enter, R.id.email, "sara@example.com");
        type(enter, R.id.password, "not-her-pass");
        click(enter.findViewById(R.id.login));
        // The refusal arrives asynchronously as a message dialog. dialogText stays null until that
        // dialog has a view.
        waitFor(() -> dialogText(enter) != null);
        assertEquals(enter.getString(R.string.incorrect_login_pair), dialogText(enter));
        // A refused login starts no screen and leaves no access token saved.
        assertNull(shadowOf(enter).peekNextStartedActivity());
        assertNull(Preferences.loadAccessToken());
    }

    @Test
    public void emptyFieldsAndShortPasswordAreNotSent() throws Exception {
        EnterActivity enter = openFromStart(R.id.registration);
        type(enter, R.id.last_name, "Ahmadi");
        type(enter, R.id.email, "neda@example.com");
        // These five characters are fewer than Const.PASSWORD_MIN_LENGTH, as the short_password
        // error asserted below shows.
        type(enter, R.id.password, "12345");
        click(enter.findViewById(R.id.registration));
        // The first name was left empty on purpose. Its error must be no_name, while the filled
        // last name gets no error.
        assertEquals(enter.getString(R.string.no_name), ((EditText) enter.findViewById(R.id.name)).getError().toString());
        assertNull(((EditText) enter.findViewById(R.id.last_name)).getError());
        assertEquals(enter.getString(R.string.short_password, Const.PASSWORD_MIN_LENGTH),
                ((EditText) enter.findViewById(R.id.password)).getError().toString());
        // Gives any background request time to start and post its answer before the looper runs.
        // Only then does the absence of a new screen and a new user row mean nothing was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(enter).peekNextStartedActivity());
        assertNull(TestServer.start().store().find("users", "email", "neda@example.com"));
    }

    @Test
    public void vkSignInCreatesProfile() throws Exception {
        EnterActivity enter = openFromStart(R.id.login);
        click(enter.findViewById(R.id.vk));
        Intent vkAuth = shadowOf(enter).getNextStartedActivity();
        // VK's answer: the token of the VK account.
        Intent answer = new Intent().putExtra("extra-token-data", "access_token=vk-token-77&user_id=77&expires_in=0");
        // RESULT_OK with that extra is what the enter screen gets back from the network's sign-in
        // screen.
        shadowOf(enter).receiveResult(vkAuth, Activity.RESULT_OK, answer);
        waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(CreateProfileActivity.class.getName(), next.getComponent().getClassName());
        CreateProfileActivity create = Robolectric.buildActivity(CreateProfileActivity.class, next).setup().get();
        // No e-mail comes from VK: the profile starts with it.
        assertTrue(top(create) instanceof EmailFragment);
        type(top(create).requireView(), R.id.email, "vk.rider@example.com");
        click(top(create).requireView().findViewById(R.id.next));
        waitFor(() -> top(create) instanceof CityConfirmFragment);
        // The account row is keyed by the network's prefix, "vk:", followed by the token.
        JsonObject account = TestServer.start().store().find("accounts", "social_id", "vk:vk-token-77");
        // The e-mail typed in the first profile step is stored on the user that the new account
        // points to through its user_id.
        assertEquals("vk.rider@example.com", TestServer.start().store()
                .find("users", "user_id", account.get("user_id").getAsString()).get("email").getAsString());
    }

    @Test
    public void facebookAndGoogleSignInGoOnFromTheirTokens() throws Exception {
        // Each call builds its own enter screen. The two sign-ins share only the server's store.
        signInWith(R.id.facebook, "com.facebook.FacebookActivity", "fb-token-5");
        signInWith(R.id.google, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity", "google-id-token-6");
        Store store = TestServer.start().store();
        // Each network gets its own social_id prefix: "facebook:" for one and "google_base64:" for
        // the other.
        assertTrue(store.find("accounts", "social_id", "facebook:fb-token-5") != null);
        assertTrue(store.find("accounts", "social_id", "google_base64:google-id-token-6") != null);
    }

    /** Opens the network's sign-in screen and hands the app the token that it would answer. */
    private static void signInWith(int button, String serviceScreen, String token) throws Exception {
        // Only the opened network screen's class is checked. The sign-in is then completed by
        // calling the presenter directly.
        EnterActivity enter = openFromStart(R.id.registration);
        click(enter.findViewById(button));
        assertEquals(serviceScreen, shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
        // getPresenter is not public on BaseMVPFragment, so it is reached by reflection and made
        // accessible.
        Method getPresenter = BaseMVPFragment.class.getDeclaredMethod("getPresenter");
        getPresenter.setAccessible(true);
        ((ISocialNetworksAuthorizer.ILogInCallback) getPresenter.invoke(top(enter))).onSucceeded(token);
        // Handing over the token must lead to the profile creation screen, just as a VK sign-in
        // does.
        waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);
        assertEquals(CreateProfileActivity.class.getName(), shadowOf(enter).getNextStartedActivity().getComponent().getClassName());
    }

}
