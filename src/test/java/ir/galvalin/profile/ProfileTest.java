package ir.galvalin.profile;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.enter.Steps.click;
import static ir.galvalin.enter.Steps.dialogView;
import static ir.galvalin.enter.Steps.row;
import static ir.galvalin.enter.Steps.shown;
import static ir.galvalin.enter.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

import ir.galvalin.Gallery;
import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.feed.FeedUi;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.profile.edit.email.views.EditEmailActivity;
import ir.galvalin.profile.edit.nick.views.EditNickActivity;
import ir.galvalin.profile.edit.views.EditProfileActivity;
import ir.galvalin.profile.views.ProfileFragment;
import ir.galvalin.ui.custom.LimitedSymbolsField;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        // The reset runs first, so a seed change such as a topic's new owner does not carry into
        // the next test.
        TestServer.start().store().reset();
    }

    /** The main screen as the start opens it for the signed-in rider (seed user 1). */
    public static MainActivity signedIn() throws InterruptedException {
        return signedIn("token-rider");
    }

    private static MainActivity signedIn(String token) throws InterruptedException {
        // FeedUi.signedIn builds the main screen with this token; idle(5) then lets its first
        // loads run.
        MainActivity main = FeedUi.signedIn(token);
        idle(5);
        return main;
    }

    /** The More tab's entry. */
    public static void openFromMore(MainActivity main, int entry) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_more);
        // The idle after switching tabs lets the More entries exist before the click; the idle
        // after the click lets the opened page start loading.
        idle(5);
        click(main.findViewById(entry));
        idle(5);
    }

    @Test
    public void openAndEditProfile() throws Exception {
        // A topic of the rider's, written on the own profile.
        TestServer.start().store().find("topics", "topic_id", "503").addProperty("uri_owner", "user://1");
        MainActivity main = signedIn();
        openFromMore(main, R.id.profile_layout);
        // The fragment is shown asynchronously, so the test waits for it before looking it up
        // again.
        waitFor(() -> shown(main.getSupportFragmentManager(), ProfileFragment.class) != null);
        ProfileFragment profile = shown(main.getSupportFragmentManager(), ProfileFragment.class);
        RecyclerView profileList = profile.requireView().findViewById(R.id.list);
        // Rows appear only once the profile has loaded. Row 0 is read as the header, and the topic
        // with id 503 must end up among the adapter's items.
        waitFor(() -> profileList.getAdapter() != null && profileList.getAdapter().getItemCount() > 0);
        assertEquals("Ali Rezaei", ((TextView) row(profileList, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("rider", ((TextView) row(profileList, 0).findViewById(R.id.nick)).getText().toString());
        waitFor(() -> profile.getAdapter().getItems().stream().anyMatch(i -> i instanceof Topic && "503".equals(((Topic) i).getTopicId())));

        click(profile.requireView().findViewById(R.id.settings));
        // Settings starts EditProfileActivity. The editor is built from the captured intent and
        // waited on until its list has 10 rows.
        Intent editIntent = shadowOf(main).getNextStartedActivity();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editIntent).setup().get();
        RecyclerView list = edit.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // The photo, picked in a gallery app of the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An activity with a PICK filter for content data under the media authority is registered,
        // so the app's gallery intent resolves to an activity.
        ComponentName gallery = new ComponentName("gallery", "gallery.Pick");
        shadowOf(edit.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        pick.addDataAuthority("media", null);
        shadowOf(edit.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        click(row(list, 0).findViewById(R.id.edit_avatar));
        // menu_item2 of the avatar dialog takes the gallery path; menu_item1 further down takes
        // the camera path.
        click(dialogView(edit).findViewById(R.id.menu_item2));
        Intent galleryIntent = shadowOf(edit).getNextStartedActivity();
        File photo = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 PNG in the cache dir is what the Gallery provider, registered for the media
            // authority, serves, so the returned content uri opens to real image bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowContentResolver.registerProviderInternal("media", new Gallery(photo, "image/png"));
        shadowOf(edit).receiveResult(galleryIntent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The upload has finished when the success toast shows; idle(5) then lets the screen
        // settle before the camera step.
        waitFor(() -> edit.getString(R.string.success_upload).equals(ShadowToast.getTextOfLatestToast()));
        idle(5);

        // Then a photo for it, taken with the camera (into Pictures of the device's storage).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the storage roots of the first test in this sandbox: they are dropped.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera feature and an activity that handles IMAGE_CAPTURE are registered, so the app
        // finds a camera to start.
        shadowOf(edit.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName camera = new ComponentName("camera", "camera.Take");
        shadowOf(edit.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter take = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        take.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(edit.getPackageManager()).addIntentFilterForActivity(camera, take);
        click(row(list, 0).findViewById(R.id.edit_avatar));
        click(dialogView(edit).findViewById(R.id.menu_item1));
        Intent cameraIntent = shadowOf(edit).getNextStartedActivity();
        Uri shot = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app names the output file in EXTRA_OUTPUT. With public directories moved under
        // external storage above, the test writes a 60×20 JPEG under that name in Pictures.
        File shotFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(shotFile)) {
            Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Clearing the toasts keeps the gallery's success toast from satisfying the wait below.
        ShadowToast.reset();
        // No result data is given: the photo is expected at the EXTRA_OUTPUT location instead.
        shadowOf(edit).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        waitFor(() -> edit.getString(R.string.success_upload).equals(ShadowToast.getTextOfLatestToast()));
        idle(5);

        // The nick, in its own screen.
        click(row(list, 2));
        // Row 2 opens the nick editor; the typed nick reaches the profile editor through the
        // result fed back below.
        Intent nickIntent = shadowOf(edit).getNextStartedActivity();
        EditNickActivity nick = Robolectric.buildActivity(EditNickActivity.class, nickIntent).setup().get();
        type(nick, R.id.nick, "rider_two");
        click(nick.findViewById(R.id.save));
        shadowOf(edit).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());

        // The e-mail, saved by its own screen.
        click(row(list, 8));
        Intent emailIntent = shadowOf(edit).getNextStartedActivity();
        EditEmailActivity email = Robolectric.buildActivity(EditEmailActivity.class, emailIntent).setup().get();
        type(email, R.id.email, "ali.rezaei@example.com");
        click(email.findViewById(R.id.save));
        // The e-mail screen finishes asynchronously after saving, so the test waits for that
        // before taking its result.
        waitFor(email::isFinishing);
        shadowOf(edit).receiveResult(emailIntent, shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());

        // The currency, from the dialog of the app's currencies.
        click(row(list, 9));
        RecyclerView currencies = dialogView(edit).findViewById(R.id.list);
        // Row 1 is the dialog's second currency; the check below expects it to be stored as eur.
        click(row(currencies, 1).findViewById(R.id.layout));

        click(edit.findViewById(R.id.save));
        // The test waits until the editor finishes before it reads the store's user record.
        waitFor(edit::isFinishing);
        JsonObject rider = TestServer.start().store().find("users", "user_id", "1");
        assertEquals("rider_two", rider.get("nickname").getAsString());
        assertEquals("eur", rider.get("currency").getAsString());
        assertEquals("ali.rezaei@example.com", rider.get("email").getAsString());
        JsonObject avatar = TestServer.start().store().find("media", "media_id", rider.get("pic_id").getAsString());
        // x must be 60, the camera shot's width rather than the gallery photo's 40, so the later
        // upload is the one kept as the avatar.
        assertEquals(60, avatar.getAsJsonObject("data").get("x").getAsInt());
        // Only the avatar changed, so no background picture id may be set.
        assertFalse(rider.has("bgpic_id"));

        // Back on the profile page, which loads again.
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        // After the editor's result is handed back to main, the profile reloads; this shows when
        // row 0's nick reads the new value.
        waitFor(() -> "rider_two".equals(((TextView) row(profileList, 0).findViewById(R.id.nick)).getText().toString()));
    }

    /** Max's own profile: under the toolbar the list has the screen, its counters and garage section show. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void ownProfileShowsCountersAndSections() throws Exception {
        MainActivity main = signedIn("token-max");
        openFromMore(main, R.id.profile_layout);
        waitFor(() -> shown(main.getSupportFragmentManager(), ProfileFragment.class) != null);
        RecyclerView list = shown(main.getSupportFragmentManager(), ProfileFragment.class).requireView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3);
        // idle(2) lets the list lay out its rows after the item count is reached.
        idle(2);
        // The tall screen from the qualifier leaves room for the first rows, so the holders at
        // positions 1 and 3 are laid out and not null.
        assertNotNull(list.findViewHolderForAdapterPosition(1));
        // Row 3's text must be the garage count string formatted for one bike.
        assertEquals(main.getString(R.string.garage_bikes_count, 1),
                ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text)).getText().toString());
    }

    /** The rider's profile editor, opened from the profile's settings button, with its ten rows. */
    private static EditProfileActivity openEditor(MainActivity main) throws Exception {
        // Follows the same path as openAndEditProfile: profile from More, then settings, then the
        // editor built from the captured intent, waited on until it has 10 rows.
        openFromMore(main, R.id.profile_layout);
        waitFor(() -> shown(main.getSupportFragmentManager(), ProfileFragment.class) != null);
        click(shown(main.getSupportFragmentManager(), ProfileFragment.class).requireView().findViewById(R.id.settings));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = edit.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        return edit;
    }

    /** The rider has no photo: a first name typed after the list is laid out again is saved, and only as the first name. */
    @Test
    public void editWithoutPhotoSavesEachFieldUnderItsName() throws Exception {
        EditProfileActivity edit = openEditor(signedIn());
        RecyclerView list = edit.findViewById(R.id.list);
        // The keyboard opens over the list and closes again: the list is laid out short, then tall.
        row(list, 9);
        // The last row is fetched first, then a 480×200 measure and layout shrinks the list as an
        // open keyboard would. The first name is then typed into row 3's inner EditText.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        ((LimitedSymbolsField) row(list, 3).findViewById(R.id.value)).getEditText().setText("Alireza");
        click(edit.findViewById(R.id.save));
        waitFor(edit::isFinishing);
        JsonObject rider = TestServer.start().store().find("users", "user_id", "1");
        assertEquals("Alireza", rider.get("first").getAsString());
        // The last name keeps its seeded value, so the typed text went only into first.
        assertEquals("Rezaei", rider.get("last").getAsString());
    }

    /** On a Persian device the birthday still goes to the server with Latin digits, and is saved. */
    @Test
    @Config(qualifiers = "fa")
    public void birthdayPickedOnAPersianDeviceIsSaved() throws Exception {
        // The fa qualifier runs the editor with a Persian locale.
        EditProfileActivity edit = openEditor(signedIn());
        RecyclerView list = edit.findViewById(R.id.list);
        // Row 7's value opens the date picker, which the test then finds among the editor's
        // fragments.
        click(row(list, 7).findViewById(R.id.value));
        DatePickerDialog picker = (DatePickerDialog) edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DatePickerDialog).findFirst().get();
        // Months count from zero here, so 2 is the third month, matching LocalDate month 3 in the
        // check. The stored birthday is the epoch seconds at midnight UTC of that day.
        picker.onDayOfMonthSelected(1995, 2, 14);
        click(picker.requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        click(edit.findViewById(R.id.save));
        waitFor(edit::isFinishing);
        assertEquals(LocalDate.of(1995, 3, 14).atStartOfDay().toEpochSecond(ZoneOffset.UTC),
                TestServer.start().store().find("users", "user_id", "1").get("birthday").getAsLong());
    }

    @Test
    public void friendRequestFromAnotherProfile() throws Exception {
        MainActivity main = signedIn();
        main.addBottomItem(ProfileFragment.getInstance("user://3"));
        waitFor(() -> shown(main.getSupportFragmentManager(), ProfileFragment.class) != null);
        RecyclerView list = shown(main.getSupportFragmentManager(), ProfileFragment.class).requireView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        // Row 2 holds the friend buttons; each action is confirmed through the dialog's yes
        // button.
        click(row(list, 2).findViewById(R.id.add_to_friends));
        click(dialogView(main).findViewById(R.id.yes));
        // The expected toast is the request message formatted with the user's name and the pronoun
        // string.
        waitFor(() -> main.getString(R.string.send_friend_request_message, "Max", main.getString(R.string.his))
                .equals(ShadowToast.getTextOfLatestToast()));

        // The request is taken back on the same page.
        click(row(list, 2).findViewById(R.id.cancel_friend_request));
        click(dialogView(main).findViewById(R.id.yes));
        // The cancel has taken effect once no friendship from user 1 to user 3 remains in the
        // store.
        waitFor(() -> TestServer.start().store().where("friendships", "user_id", "1").stream()
                .noneMatch(f -> "3".equals(f.get("friend_user_id").getAsString())));
    }
}
