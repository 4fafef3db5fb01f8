/*
 * Exercises two actions on the settings screen of a signed-in user: switching the language and
 * logging out. Both tests open the settings fragment from the More tab and wait until it is
 * attached. They then press a button and confirm the dialog that follows. setUp resets the test
 * server's store before each test.
 */
package ir.galvalin.settings;

import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.enter.Steps.click;
import static ir.galvalin.enter.Steps.dialogView;
import static ir.galvalin.enter.Steps.shown;
import static ir.galvalin.profile.ProfileTest.openFromMore;
import static ir.galvalin.profile.ProfileTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.settings.language.view.LanguageFragment;
import ir.galvalin.settings.view.SettingsFragment;
import ir.galvalin.start.StartScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestServer.start().store().reset();
    }

    @Test
    public void changeLanguage() throws Exception {
        MainActivity main = signedIn();
        openFromMore(main, R.id.settings_layout);
        waitFor(() -> shown(main.getSupportFragmentManager(), SettingsFragment.class) != null);
        SettingsFragment settings = shown(main.getSupportFragmentManager(), SettingsFragment.class);
        click(settings.requireView().findViewById(R.id.button_language));
        waitFor(() -> shown(main.getSupportFragmentManager(), LanguageFragment.class) != null);
        View language = shown(main.getSupportFragmentManager(), LanguageFragment.class).requireView();
        // The chevron marks the choice before it is confirmed in the dialog below.
        click(language.findViewById(R.id.button_russian));
        assertEquals(View.VISIBLE, language.findViewById(R.id.chevron_russian).getVisibility());
        click(dialogView(main).findViewById(R.id.yes));
        // The language is checked twice: stored in preferences as the upper-case code, and applied
        // to the activity's resources as the lower-case locale.
        assertEquals("RU", Preferences.loadDefLang());
        assertEquals("ru", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The app restarts with it a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric's process shadow only records the kill of the app's own process, so the test
        // can assert it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logOut() throws Exception {
        MainActivity main = signedIn();
        openFromMore(main, R.id.settings_layout);
        waitFor(() -> shown(main.getSupportFragmentManager(), SettingsFragment.class) != null);
        SettingsFragment settings = shown(main.getSupportFragmentManager(), SettingsFragment.class);
        click(settings.requireView().findViewById(R.id.button_logout));
        click(dialogView(main).findViewById(R.id.yes));
        // Logging out clears the push data off the main thread first.
        waitFor(() -> Preferences.loadAccessToken() == null);
        // The token is checked once more after the polling wait has seen it cleared.
        assertNull(Preferences.loadAccessToken());
        // Logging out hands over to the start screen, read from the shadow's record of started
        // intents.
        assertEquals(StartScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
