package ir.galvalin.app;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import ir.galvalin.TestServer;

/**
 * The app as the tests start it (robolectric.properties names it): the replacement server runs
 * before the app's first request, and Picasso's singleton, which outlives a test in Robolectric's
 * sandbox, is cleared before the app sets it again. Then the app's own onCreate runs whole.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        TestServer.start();
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
