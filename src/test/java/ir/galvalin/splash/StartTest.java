package ir.galvalin.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.splash.views.SplashScreenActivity;
import ir.galvalin.start.StartScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionOpensStartScreen() throws Exception {
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(StartScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
