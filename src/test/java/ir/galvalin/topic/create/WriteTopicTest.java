/*
 * Robolectric tests that drive UserTopicActivity through creating and editing a topic against the
 * in-process TestServer. They then check the rows its Store holds and the result code the screen
 * finishes with. Screens the activity asks to start for a result are built by hand from the intent
 * it asked to start. Their results are fed back with receiveResult or by calling onActivityResult
 * directly. Asynchronous work is awaited with waitFor or by idling the main looper, since the test
 * thread does not block on it otherwise.
 */
package ir.galvalin.topic.create;

import static ir.galvalin.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ir.galvalin.Gallery;
import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.app.Preferences;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.media.upload.views.draganddrop.ItemTouchHelperAdapter;
import ir.galvalin.server.Store;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.create.titles.views.TopicModelsActivity;
import ir.galvalin.topic.create.user.views.IUserTopicView;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.widgets.imagecropper.CropImageView;

@RunWith(RobolectricTestRunner.class)
public class WriteTopicTest {

    /**
     * Set anew from TestServer before each test; every assertion on topics and media reads its
     * tables.
     */
    private Store store;

    @Before
    public void signIn() {
        store = TestServer.start().store();
        store.reset();
        Preferences.saveAccessToken("token-rider");
        Preferences.saveUserUri("user://1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** As the profile's "write a topic" opens the screen. */
    private static UserTopicActivity open() {
        // Create mode, owned by the signed-in user's URI. setup() runs the lifecycle up to resume,
        // so callers can look views up at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTopicActivity.class)
                .putExtra("IS_EDIT_MODE", false).putExtra("URI_OWNER", "user://1").putExtra("REQUEST_CODE", IUserTopicView.EMPTY_TOPIC_REQUEST_CODE);
        return Robolectric.buildActivity(UserTopicActivity.class, intent).setup().get();
    }

    /**
     * The text field of the list's first bound child, the text block of a new topic. It throws a
     * NullPointerException if the list has no child yet.
     */
    private static EditText firstText(UserTopicActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.text);
    }

    /**
     * The full create path: a title, body text, a gallery photo cropped square, its upload, then
     * send. The stored media data has x and y both 40, the shorter side of the 60x40 photo that
     * the square crop keeps.
     */
    @Test
    public void topicWithTextAndCroppedPhotoIsStored() throws Exception {
        UserTopicActivity activity = open();
        ShadowActivity screen = shadowOf(activity);
        // The new media row is read at this index once the table has grown past it.
        int media0 = store.table("media").size();
        ((EditText) activity.findViewById(R.id.title)).setText("Chain care");
        firstText(activity).setText("Clean it every 500 km.");

        // The gallery's answer (the picker itself can't be opened here: resolveActivity needs a
        // newer Guava than the build's).
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        // A solid 60x40 JPEG in the cache, used as the file the gallery hands back.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers a provider for the media authority from that file and its MIME type, so the
        // Uri passed below resolves to it.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(picked, "image/jpeg"));
        // Called directly, as the system would call it after the picker returns RESULT_OK with
        // that Uri.
        activity.onActivityResult(IBaseUploadView.PICK_PHOTO_FROM_GALLERY_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        // The crop editor: the middle square of the photo is saved.
        ShadowActivity.IntentForResult edit = screen.getNextStartedActivityForResult();
        // The editor is built from the exact intent the topic screen asked to start.
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.square).performClick();
        // Lets work posted by the square choice run before save is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.save).performClick();
        waitFor(editor::isFinishing);
        // Only the editor's result code goes back; no data intent is passed.
        screen.receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);

        // The upload is asynchronous, so the media table is watched until it grows.
        waitFor(() -> store.table("media").size() > media0);
        JsonObject media = store.table("media").get(media0);
        assertEquals(40, media.getAsJsonObject("data").get("x").getAsInt());
        assertEquals(40, media.getAsJsonObject("data").get("y").getAsInt());
        // Send is awaited rather than assumed enabled, since it depends on the upload finishing.
        waitFor(() -> activity.findViewById(R.id.send).isEnabled());
        activity.findViewById(R.id.send).performClick();
        waitFor(activity::isFinishing);

        // The topic is looked up by its title. Its body is stored as full, the uploaded media id
        // comes first in media_ids, and the signed-in user is the author.
        JsonObject topic = store.find("topics", "title", "Chain care");
        assertEquals("Clean it every 500 km.", Store.str(topic, "full"));
        assertEquals(Store.str(media, "media_id"), topic.getAsJsonArray("media_ids").get(0).getAsString());
        assertEquals("user://1", Store.str(topic, "uri_author"));
        assertEquals(IBaseTopicView.TOPIC_CREATED_RESULT_CODE, shadowOf(activity).getResultCode());
    }

    /** A rotation rebuilds the crop editor: it still shows the whole photo. */
    @Test
    public void cropEditorKeepsThePhotoWhenRecreated() {
        // The bitmap reaches the editor through a static field, not an intent, so it is set before
        // the editor is built.
        EditPhotoActivity.editPhotoBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        ActivityController<EditPhotoActivity> editor = Robolectric.buildActivity(EditPhotoActivity.class).setup();
        // recreate() destroys the activity and builds a new instance, as a rotation does. clear
        // then must give a crop covering the whole bitmap, Rect(0, 0, 60, 40).
        editor.recreate();
        editor.get().findViewById(R.id.clear).performClick();
        assertEquals(new Rect(0, 0, 60, 40), ((CropImageView) editor.get().findViewById(R.id.crop_image_view)).getCropRect());
    }

    @Test
    public void photoMovedAndRemovedInEditModeIsRemovedFromTheTopic() throws Exception {
        Preferences.saveAccessToken("token-sara");
        Preferences.saveUserUri("user://2");
        // As the feed opens one's own topic for editing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTopicActivity.class)
                .putExtra("IS_EDIT_MODE", true).putExtra("URI_OWNER", "user://2")
                .putExtra("TOPIC_URI", "topic://701").putExtra("TOPIC_POSITION", 0);
        UserTopicActivity activity = Robolectric.buildActivity(UserTopicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // An empty text to start with, then the topic's text and its two photos.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Editing is switched on before the move and removal, and editDone switches it off before
        // send.
        activity.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last photo is dragged up a row, then removed: what stays is the other one.
        ((ItemTouchHelperAdapter) list.getAdapter()).onItemMove(3, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // After the move, child 2 is the photo that was moved.
        list.getChildAt(2).findViewById(R.id.remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removal asks for confirmation in a dialog fragment tagged removeDialog; yes is clicked
        // on its dialog.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("removeDialog");
        confirm.getDialog().findViewById(R.id.yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.editDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.send).performClick();
        waitFor(activity::isFinishing);

        JsonObject topic = store.find("topics", "topic_id", "701");
        // Comparing the array's JSON text checks that exactly one id remains.
        assertEquals("[\"711\"]", topic.get("media_ids").toString());
        assertEquals("theme://1", Store.str(topic, "uri_owner"));
        assertEquals(IBaseTopicView.TOPIC_EDITED_RESULT_CODE, shadowOf(activity).getResultCode());
    }

    /** The topic's audio plays, also once a photo added after it has made the list bind it again. */
    @Test
    public void audioOfAnEditedTopicPlays() throws Exception {
        Preferences.saveAccessToken("token-sara");
        Preferences.saveUserUri("user://2");
        // The players keep to their states as on a device; the server's audio takes 2 s to prepare.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // MediaInfo takes the duration, then the preparation delay, both in ms: a 95 s track that
        // takes 2 s to prepare, for every data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 2000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserTopicActivity.class)
                .putExtra("IS_EDIT_MODE", true).putExtra("URI_OWNER", "user://2")
                .putExtra("TOPIC_URI", "topic://702").putExtra("TOPIC_POSITION", 0);
        UserTopicActivity activity = Robolectric.buildActivity(UserTopicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Kept from before the photo is added, so the click below goes to this view after the list
        // rebinds.
        View play = waitFor(() -> list.findViewById(R.id.play_button));
        File photo = new File(activity.getCacheDir(), "added.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The editor's output file is also read from a static field. Setting it and passing
        // PHOTO_CHANGED_RESULT stands for the editor returning a changed photo.
        EditPhotoActivity.resultFile = photo;
        activity.onActivityResult(IBaseUploadView.EDIT_PHOTO_REQUEST_CODE, EditPhotoActivity.PHOTO_CHANGED_RESULT, null);
        // Six children once the added photo's row is bound.
        waitFor(() -> list.getChildCount() == 6);

        // Under Robolectric the clock moves only when something advances it. An unchanged uptime
        // means the click ran nothing that waited out the 2 s preparation.
        long tapped = SystemClock.uptimeMillis();
        play.performClick();
        // The tap returns at once; the track plays when its preparation ends.
        assertEquals(tapped, SystemClock.uptimeMillis());
        waitFor(() -> list.findViewById(R.id.pause_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sendWaitsForText() throws Exception {
        // Send's enabled state follows the first text at once, both when text appears and when it
        // is cleared again; nothing is awaited between setText and the checks.
        UserTopicActivity activity = open();
        View send = activity.findViewById(R.id.send);
        assertFalse(send.isEnabled());
        firstText(activity).setText("Hello");
        assertTrue(send.isEnabled());
        firstText(activity).setText("");
        assertFalse(send.isEnabled());
    }

    @Test
    public void aFailedUploadIsShownAndTheTopicIsNotSent() throws Exception {
        UserTopicActivity activity = open();
        int topics = store.table("topics").size();
        int media0 = store.table("media").size();
        // A text file with a .jpg name, returned as though the editor changed the photo, so its
        // upload fails.
        File notAPhoto = File.createTempFile("broken", ".jpg");
        Files.write(notAPhoto.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        EditPhotoActivity.resultFile = notAPhoto;
        activity.onActivityResult(IBaseUploadView.EDIT_PHOTO_REQUEST_CODE, EditPhotoActivity.PHOTO_CHANGED_RESULT, null);

        RecyclerView list = activity.findViewById(R.id.list);
        // The broken photo's row sits at 1. Its progress bar turning GONE marks the end of the
        // upload attempt.
        waitFor(() -> list.getChildCount() == 3
                && list.getChildAt(1).findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // A failed item keeps its shadow overlay shown, and no media row was added.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.shadow).getVisibility());
        assertEquals(media0, store.table("media").size());

        // Sending with a failed upload shows the server's error toast. The screen does not finish
        // and no topic is stored.
        activity.findViewById(R.id.send).performClick();
        waitFor(() -> "Unknown server error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(topics, store.table("topics").size());
    }

    @Test
    public void modelKeptWhenTheUserBacksOutOfItsModifications() throws Exception {
        // Picking a model that has modifications opens a further screen. Backing out of it with
        // RESULT_CANCELED still finishes the model list with a result, and the topic screen then
        // shows the model.
        UserTopicActivity activity = open();
        activity.findViewById(R.id.model_layout).performClick();
        ShadowActivity.IntentForResult toModels = shadowOf(activity).getNextStartedActivityForResult();
        TopicModelsActivity models = Robolectric.buildActivity(TopicModelsActivity.class, toModels.intent).setup().get();
        RecyclerView list = models.findViewById(R.id.list);
        // Rows load asynchronously, so the test waits until the model's row is bound.
        waitFor(() -> row(list, "CBR600RR") != null);
        row(list, "CBR600RR").findViewById(R.id.root).performClick();
        // CBR600RR has a modification: its screen opens, and the user backs out of it.
        ShadowActivity.IntentForResult toModifications = shadowOf(models).getNextStartedActivityForResult();
        shadowOf(models).receiveResult(toModifications.intent, Activity.RESULT_CANCELED, null);
        assertTrue(models.isFinishing());
        // Forwards the model list's own result code and intent to the topic screen.
        shadowOf(activity).receiveResult(toModels.intent, shadowOf(models).getResultCode(), shadowOf(models).getResultIntent());
        assertEquals("CBR600RR", ((TextView) activity.findViewById(R.id.model)).getText().toString());
    }

    /**
     * Searches only bound children, so a row scrolled out of view is not found. It returns null
     * when no child has a name view whose text equals name exactly.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
