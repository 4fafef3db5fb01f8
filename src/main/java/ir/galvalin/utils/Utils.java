/*
 * Static helpers used across the app: screen and system-bar measurements, connectivity and
 * foreground checks, intents that pick, capture or share media, toasts that can be shown from any
 * thread, finding which RecyclerView item sits at the centre, finding the nearest address, numeric
 * interpolation, and small null-handling and collection functions. The camera intents work
 * together with an IMediaPicker. They create the target file and pass its path to the presenter
 * before returning the intent, so the caller launches the intent and later reads the captured
 * media from that path. The only state kept between calls is the cached screen size.
 */
package ir.galvalin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.collection.ArraySet;
import androidx.core.content.FileProvider;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.app.Application;
import ir.galvalin.app.Preferences;
import ir.galvalin.module.optional.Optional;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;

import java.util.function.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.collections4.Factory;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.Predicate;
import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class Utils {

    /**
     * Zero means "not measured yet". The first non-zero value is kept for the rest of the process,
     * and later calls ignore their context.
     */
    private static int screenHeight;
    private static int screenWidth;
    /**
     * A single shared reference whose referent is null from the start, so get() on it always
     * returns null. It is handed out by nullWeakReference.
     */
    private static final WeakReference NULL_WEAK_REFERENCE = new WeakReference<>(null);

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            final Point screenSize = getScreenSize(context);
            screenHeight = screenSize.y;
        }
        return screenHeight;
    }

    @NotNull
    private static Point getScreenSize(Context context) {
        // Measures the default display of the window service. requireNonNull turns a missing
        // service into an immediate NullPointerException.
        final Display display = Objects.requireNonNull((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            final Point screenSize = getScreenSize(context);
            screenWidth = screenSize.x;
        }
        return screenWidth;
    }

    /**
     * Returns 0 for a null view. Otherwise it returns the screen y coordinate halfway between the
     * view's top and the usable bottom of the screen.
     */
    public static int getCenterOfView(Context context, View view) {
        if (view == null) {
            return 0;
        }
        final int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        final int topPositionOfView = locationOnScreen[1];
        // A view whose top lies below the status bar is assumed to sit above the bottom
        // navigation, so that height is taken off. For example, with screen 1920, top 200, status
        // bar 60 and bottom navigation 168, the centre is (1920 - 168 - 200) / 2 + 200 = 976.
        final int bottomNavigationShiftIfAny = (topPositionOfView > getStatusBarHeight(context)) ? (int) context.getResources().getDimension(R.dimen.bottom_navigation_height) : 0;
        final int center = (getScreenHeight(context) - bottomNavigationShiftIfAny - topPositionOfView) / 2 + topPositionOfView;
        Timber.d("center = %s", center);
        Timber.d("topPositionOfView = %s", topPositionOfView);
        return center;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own dimension by name. It stays 0 when the platform does not
        // define it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The platform may define the dimension even when no navigation bar is shown, so the
            // config flag decides whether the height counts.
            result = hasNavBar(context.getResources()) ? context.getResources().getDimensionPixelSize(resourceId) : 0;
        }
        return result;
    }

    private static boolean hasNavBar (Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // False when the platform has no such flag.
        return id > 0 && resources.getBoolean(id);
    }

    public static boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) Objects.requireNonNull(Application.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // False when there is no active network. A connection that is still being set up counts as
        // online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Queries the intent's content URI and reads column projection[0] from the first row. It
     * returns "" when the query gives no cursor or no rows. The cursor is closed in finally, even
     * if reading fails.
     */
    private static String getFilePath(Context context, Intent intent, String[] projection) {
        String filePath = "";
        Uri uri = intent.getData();
        Cursor cursor = context.getContentResolver().query(uri, projection,null,
                null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(projection[0]);
                filePath = cursor.getString(column);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    public static String getPhotoFilePath(Context context, Intent intent) {
        return getFilePath(context, intent, new String[]{MediaStore.Images.Media.DATA});
    }

    public static String getVideoFilePath(Context context, Intent intent) {
        return getFilePath(context, intent, new String[]{MediaStore.Video.Media.DATA});
    }

    public static String getAudioFilePath(Context context, Intent intent) {
        return getFilePath(context, intent, new String[]{MediaStore.Audio.Media.DATA});
    }

    /**
     * Returns null when no installed app handles plain-text sharing. Otherwise it wraps the send
     * intent in a chooser.
     */
    public static Intent createShareMediaByLinkIntent(Context context, String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            return Intent.createChooser(sendIntent, Application.getContext().getString(R.string.share));
        }
        return null;
    }

    @Nullable
    public static Intent takePhotoFromGalleryIntent(Context context) {
        Intent takePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Returns null when no app can handle the pick, so the caller must check before launching.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null)
            return takePictureIntent;
        else
            return null;
    }

    @Nullable
    public static Intent takeVideoFromGalleryIntent(Context context) {
        Intent takeVideoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (takeVideoIntent.resolveActivity(context.getPackageManager()) != null)
            return takeVideoIntent;
        else
            return null;
    }

    @Nullable
    public static Intent takeAudioFromGalleryIntent(Context context) {
        // Uses GET_CONTENT with an audio MIME type, not PICK on a media URI as the photo and video
        // pickers do.
        Intent takeAudioIntent = new Intent();
        takeAudioIntent.setType("audio/*");
        takeAudioIntent.setAction(Intent.ACTION_GET_CONTENT);
        if (takeAudioIntent.resolveActivity(context.getPackageManager()) != null)
            return takeAudioIntent;
        else
            return null;
    }

    /**
     * Returns null after showing a toast when the device has no camera or the output file cannot
     * be created. It also returns null, without a toast, when no camera app resolves.
     */
    @Nullable
    public static Intent takePhotoFromCameraIntent(Context context, IMediaPicker presenter) {
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Utils.showToast(Application.getContext().getResources().getString(R.string.device_has_no_camera));
            return null;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(pm) != null) {
            File photoFile = null;
            try {
                photoFile = FileUtils.createJpgPhotoFileWithUniqueName();
            } catch (IOException e) {
                Utils.showToast(Application.getContext().getResources().getString(R.string.problem_saving_photo));
            }
            if (photoFile != null) {
                // The path goes to the presenter before the intent is launched, because the camera
                // writes to this file and the result itself does not carry it.
                presenter.setCurrentMediaPath(getPathFromFile(photoFile));
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUriForIntent(context, photoFile));
                return takePictureIntent;
            }
        }
        return null;
    }

    @Nullable
    public static Intent takeVideoFromCameraIntent(Context context, IMediaPicker presenter) {
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Utils.showToast(Application.getContext().getResources().getString(R.string.device_has_no_camera));
            return null;
        }
        // Follows the same sequence as the photo capture: feature check, resolve, create the file,
        // hand the path to the presenter, then return the intent.
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(pm) != null) {
            File videoFile = null;
            try {
                videoFile = FileUtils.createMp4VideoFileWithUniqueName();
            } catch (IOException e) {
                Utils.showToast(Application.getContext().getResources().getString(R.string.problem_saving_video));
            }
            if (videoFile != null) {
                presenter.setCurrentMediaPath(getPathFromFile(videoFile));
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUriForIntent(context, videoFile));
                return takeVideoIntent;
            }
        }
        return null;
    }

    private static String getPathFromFile(File file) {
        return Uri.fromFile(file).getPath();
    }

    private static Uri getFileUriForIntent(Context context, File file){
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            fileUri = FileProvider.getUriForFile(context, context.getApplicationContext()
                    .getPackageName() + ".provider", file);
        else
            fileUri = Uri.fromFile(file);
        return fileUri;
    }

    public static void showToast(final String message) {
        // Posting through a Handler on the main looper lets callers on any thread show a toast.
        // handleMessage ignores the message code.
        new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                Toast.makeText(Application.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }.sendEmptyMessage(1);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence string) {
        return (string == null || string.length() == 0);
    }

    @NotNull
    public static String getCheckedString(String str, String defaultStr) {
        // Returns defaultStr when str is null or empty. The @NotNull holds only if defaultStr is
        // non-null.
        return isNullOrEmpty(str) ? defaultStr : str;
    }

    /**
     * Returns 0 when the first item is fully visible and itemCount - 1 when the last one is.
     * Otherwise it returns the first visible item whose on-screen span contains the centre line
     * from getCenterOfView, falling back to the first visible position. It returns 0 when no
     * position is visible (-1).
     */
    public static int getPlayingItemPosition(LinearLayoutManager manager, int itemCount, RecyclerView recyclerView) {
        int position = 0;
        if (manager.findFirstCompletelyVisibleItemPosition() == 0) {
            return position;
        } else if (manager.findLastCompletelyVisibleItemPosition() ==  itemCount - 1) {
            return itemCount - 1;
        }
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        final int centerOfView = Utils.getCenterOfView(Application.getContext(), recyclerView);
        if (firstPosition >= 0 && lastPosition >= 0) {
            position = firstPosition;
            for (int i = firstPosition; i <= lastPosition; i++) {
                final int[] locationOnScreen = new int[2];
                // Throws if a position the manager reports as visible has no laid-out view.
                final View childAt = Objects.requireNonNull(manager.findViewByPosition(i));
                childAt.getLocationOnScreen(locationOnScreen);
                // Both ends are inclusive, so an item whose edge touches the centre line is
                // matched, and the earlier of two adjacent items wins.
                if (locationOnScreen[1] <= centerOfView && centerOfView <= (locationOnScreen[1] + childAt.getHeight())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    public static void setTextFieldMaxLength(TextView textField, int maxLength) {
        // An earlier length filter is replaced, or the shorter one still applies; other filters stay.
        List<InputFilter> newFilters = new ArrayList<>();
        for (InputFilter filter : textField.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                newFilters.add(filter);
            }
        }
        newFilters.add(new InputFilter.LengthFilter(maxLength));
        textField.setFilters(newFilters.toArray(new InputFilter[0]));
    }

    /**
     * Does nothing for a null user. Otherwise it writes four profile fields to preferences.
     */
    public static void updatePreferencesUserInfo(User user) {
        if (user == null)
            return;
        Preferences.saveUserUri(user.getUri());
        Preferences.saveUserSex(user.isMale());
        Preferences.saveUserCurrency(user.getCurrency());
        Preferences.saveUserCityId(user.getCityId());
    }

    public static boolean isApplicationInForeground() {
        // STARTED or RESUMED, as tracked for the whole process rather than for one activity,
        // counts as foreground.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public static boolean isApplicationNotInForeground() {
        return !isApplicationInForeground();
    }

    /**
     * Returns null for a null or empty list. The comparison is strict, so among equally distant
     * addresses the earliest in the list is kept.
     */
    public static CompanyAddress getNearestAddress(List<CompanyAddress> addresses, Location myLocation) {
        if (isNullOrEmpty(addresses)) {
            return null;
        }
        float minimumDistance = Utils.getDistance(addresses.get(0), myLocation);
        CompanyAddress nearestAddress = addresses.get(0);
        for (int i = 1; i < addresses.size(); i++) {
            float currentDistance = Utils.getDistance(addresses.get(i), myLocation);
            if (currentDistance < minimumDistance) {
                minimumDistance = currentDistance;
                nearestAddress = addresses.get(i);
            }
        }
        return nearestAddress;
    }

    private static float getDistance(CompanyAddress address, Location myLocation) {
        float[] distance = new float[1];
        // Coordinates are stored as strings. A value that is not numeric throws
        // NumberFormatException and aborts the whole nearest-address search.
        double lat = Double.parseDouble(address.getCoords().getLat());
        double lon = Double.parseDouble(address.getCoords().getLon());
        // Location.distanceBetween writes the distance in metres into distance[0].
        Location.distanceBetween(myLocation.getLatitude(), myLocation.getLongitude(), lat, lon, distance);
        return distance[0];
    }

    public static SpannableString getSpannableStringFromHtml(Resources resources, int textResourceId, String... arguments) {
        // With no arguments the resource is read without formatting, so a literal % in the text is
        // not treated as a format specifier.
        String text = arguments.length == 0 ?
                              resources.getString(textResourceId) :
                              resources.getString(textResourceId, (Object[]) arguments);
        return new SpannableString(Html.fromHtml(text));
    }

    /**
     * GONE releases the view's layout space, while setViewVisibleOrNot uses INVISIBLE, which keeps
     * the space.
     */
    public static void setViewVisibleOrGone(View view, boolean visible) {
        if (visible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    public static void setViewVisibleOrNot(View view, boolean visible) {
        if (visible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        // Duplicate items collapse into one entry.
        return new ArraySet<>(Arrays.asList(items));
    }

    /**
     * True for an empty iterable. It stops at the first item that fails.
     */
    public static <T> boolean all(Iterable<T> collection, Predicate<? super T> predicate) {
        for (T item : collection) {
            if (!predicate.evaluate(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * False for an empty iterable. It stops at the first item that matches.
     */
    public static <T> boolean any(Iterable<T> collection, Predicate<? super T> predicate) {
        for (T item : collection) {
            if (predicate.evaluate(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the factory once per slot, so each element is a separate create() result. A negative
     * size throws from the ArrayList constructor.
     */
    public static <T> List<T> filledList(Factory<? extends T> factory, int size) {
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(factory.create());
        }
        return list;
    }

    public static <T> WeakReference<T> nullWeakReference() {
        // The unchecked cast is harmless because the referent is null and can never be read as a
        // wrong type.
        return (WeakReference<T>) NULL_WEAK_REFERENCE;
    }

    public static void setOnFocusHideHint(EditText editText, String hint) {
        // Replaces any focus listener already set on the field. The hint is cleared while the
        // field has focus and restored when it loses focus.
        editText.setOnFocusChangeListener((view, hasFocus) -> editText.setHint(hasFocus ? "" : hint));
    }

    /**
     * Divides each value by the count before adding, so [2, 4, 6] gives 2/3 + 4/3 + 6/3 = 4. An
     * empty list gives 0, and a null element throws when unboxed.
     */
    public static double averageList(List<Double> nums){
        double avg=0;
        for (Double num : nums) {
            avg += (num / nums.size());
        }
        return avg;
    }

    public static String distanceToString(Distance dist) {
        // intValue drops the fraction before dividing, so 1534.7 becomes "1.534". A null distance
        // or null value gives "".
        return (dist!=null && dist.distance()!=null) ? String.valueOf(dist.distance().intValue()/1000.0) : "";
    }

    public static double normalizedToRange(double range0, double range1, double normalized) {
        // Linear interpolation with no clamping: 0 gives range0, 1 gives range1, and inputs
        // outside [0, 1] extrapolate. For example, (10, 20, 0.25) gives 12.5.
        return range0 + (range1 - range0) * normalized;
    }

    // Interpolates on a log1p scale and snaps to the nearest integer when within 0.1 of it.
    public static double normalizedToAcceleratingRangeWithIntClamping(double range0, double range1, double normalized) {
        // For a range of 0 to 99 at 0.5, log1p gives 0 and ln 100 ≈ 4.605. The midpoint is ≈
        // 2.303, and expm1 of that is ≈ 9, which then snaps to 9.0. Equal steps in the input give
        // ever larger steps in the output.
        double value = Math.expm1(normalizedToRange(Math.log1p(range0), Math.log1p(range1), normalized));
        double round = Math.round(value);
        return Math.abs(round - value) < 0.1 ? round : value;
    }

    // Atomically replaces the value with the updater's result and returns the previous value.
    public static <T> T getAndUpdate(AtomicReference<T> reference,
            ir.galvalin.module.routetracker.noplatform.Utils.Updater<T> updater) {
        T prev, next;
        // Retries until no other thread changed the value between get and compareAndSet. Under
        // contention the updater can run several times, so it should have no side effects.
        // compareAndSet compares by identity, not equals.
        do {
            prev = reference.get();
            next = updater.apply(prev);
        } while (!reference.compareAndSet(prev, next));
        return prev;
    }

    /**
     * A function from the current value to its replacement.
     */
    public interface Updater<T> {
        T apply(T o);
    }

    public static String getClassName(Object object) {
        // Returns the text "null" for a null object. Anonymous classes give an empty simple name.
        return object == null ? "null" : object.getClass().getSimpleName();
    }

    public static <T, C> List<T> emptyIfNull(Function<? super C, ? extends List<T>> getter, C container) {
        // A null container or a null list gives an immutable empty list. Otherwise the getter's
        // own list is returned without copying.
        return (container == null) ? Collections.emptyList() : ListUtils.emptyIfNull(getter.apply(container));
    }

    public static <T, C> List<T> copyListOrEmpty(Function<? super C, ? extends List<T>> getter, C container) {
        // Always returns a new mutable ArrayList, so changes to it never reach the container's
        // list.
        return new ArrayList<>(emptyIfNull(getter, container));
    }

    public static <T, R> R chainNulls(Function<? super T, ? extends R> getter, T object) {
        // The getter is not called when the object is null.
        return object == null ? null : getter.apply(object);
    }

    public static <T, R> void chainNullsAndCall(Function<? super T, ? extends R> getter, Consumer<R> consumer, T object) {
        // Only a null object skips the consumer. A null getter result is still passed to it.
        if (object == null) return;

        consumer.accept(getter.apply(object));
    }

    public static <T, U, R> R chainNulls(Function<? super T, ? extends U> getter1, Function<? super U, ? extends R> getter2, T object) {
        // Returns null if either the object or the first getter's result is null.
        return chainNulls(getter2, chainNulls(getter1, object));
    }

    @SafeVarargs
    public static <T> Optional<T> fallback(Optional<T> optional, Supplier<Optional<T>>... fallbacks) {
        if (optional.isPresent()) {
            return optional;
        }

        for (Supplier<Optional<T>> fallback : fallbacks) {
            optional = fallback.get();
            if (optional.isPresent()) {
                return optional;
            }
        }

        return Optional.empty();
    }

    public static void restoreFragmentStatePagerAdapter(Parcelable savedState, FragmentStatePagerAdapter adapter) {
        // Uses the class loader of Fragment.SavedState so the fragment states bundled in
        // savedState can be unparcelled.
        adapter.restoreState(savedState, Fragment.SavedState.class.getClassLoader());
    }

    /**
     * Identity function. ZipIterator passes it as a method reference so the Pair itself becomes
     * the zipped value.
     */
    public static <T> T id(T x) {
        return x;
    }
}
