package ir.galvalin.app;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

import org.robolectric.Robolectric;

import ir.galvalin.TestServer;

/**
 * The app as the tests start it (robolectric.properties names it): the replacement server runs
 * before the app's first request. Picasso's singleton, which outlives a test in Robolectric's
 * sandbox, is cleared before the app sets it again; so is ButterKnife's debounce flag, which a
 * click re-enables only through a main-looper task that a test may end before; so are the process
 * lifecycle's counts of the last test's activities, which would keep it from starting again (it
 * starts from none, as in a new process). The manifest's content providers are created first, in
 * their initOrder, as the platform does before Application.onCreate (Robolectric leaves them to
 * the first query): FirebaseInitProvider makes the default FirebaseApp,
 * ProcessLifecycleOwnerInitializer attaches the process lifecycle to this app. Then the app's own
 * onCreate runs whole. The screens a test leaves open are closed when it ends (Robolectric ends the
 * app then), so their requests and polling do not answer into the next test.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        TestServer.start();
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(ProcessLifecycleOwner.get(), name.endsWith("Sent") ? true : 0);
            }
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(
                        android.content.ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : monitor.getActivitiesInStage(Stage.RESUMED)) instrumentation.callActivityOnPause(activity);
        for (Stage stage : new Stage[]{Stage.PAUSED, Stage.STARTED}) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) instrumentation.callActivityOnStop(activity);
        }
        for (Stage stage : new Stage[]{Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) instrumentation.callActivityOnDestroy(activity);
        }
        super.onTerminate();
    }
}
