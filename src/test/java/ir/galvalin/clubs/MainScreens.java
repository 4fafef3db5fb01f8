package ir.galvalin.clubs;

import static ir.galvalin.Wait.idle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ir.galvalin.R;
import ir.galvalin.Wait;
import ir.galvalin.app.Preferences;
import ir.galvalin.main.views.MainActivity;

/** Drives MainActivity for the clubs, communities and companies tests. */
public final class MainScreens {

    /** MainActivity of the signed-in rider (seed user 1), on its start tab. */
    public static MainActivity startSignedIn() throws InterruptedException {
        return startSignedInController().get();
    }

    /** The same, with its controller, to recreate it (as on a rotation). */
    public static ActivityController<MainActivity> startSignedInController() throws InterruptedException {
        Preferences.saveAccessToken("token-rider");
        Preferences.saveUserUri("user://1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(5);
        return controller;
    }

    /** Opens the More tab and taps one of its entries. */
    public static void openMoreEntry(MainActivity activity, int entryId) throws InterruptedException {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_more);
        idle(5);
        activity.findViewById(entryId).performClick();
    }

    /** The shown fragment of the type, once its view exists. */
    public static <T extends Fragment> T waitFor(MainActivity activity, Class<T> type) throws InterruptedException {
        return Wait.waitFor(() -> find(activity.getSupportFragmentManager(), type));
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The list of the fragment, once it shows count rows. */
    public static RecyclerView list(Fragment fragment, int count) throws InterruptedException {
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        Wait.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        idle(1);
        return list;
    }
}
