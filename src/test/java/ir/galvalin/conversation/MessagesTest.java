/*
 * One Robolectric test of messaging against the test server. The rider opens the messages page,
 * picks a friend in the new conversation activity, and sends a text and a photo. He then goes back
 * to find the conversation listed. The store is reset at the start of the test, and the results of
 * the picker and the photo editor are handed to the screens by hand.
 */
package ir.galvalin.conversation;

import static ir.galvalin.Wait.idle;
import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.friends.FriendsTest.rows;
import static ir.galvalin.friends.FriendsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import ir.galvalin.R;
import ir.galvalin.TestServer;
import ir.galvalin.actions.ActionsPagerFragment;
import ir.galvalin.actions.messages.dialogs.views.DialogsFragment;
import ir.galvalin.actions.messages.new_conversation.views.NewConversationActivity;
import ir.galvalin.conversation.views.ConversationFragment;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Taken when the test object is built, and shared by the test's steps and waits.
     */
    private final Store store = TestServer.start().store();

    @Test
    public void newConversationWithTextAndPhotoShowsInDialogs() throws Exception {
        store.reset();
        MainActivity rider = signIn("token-rider", "user://1");
        rider.findViewById(R.id.tab_more).performClick();
        idle(1);
        rider.findViewById(R.id.activities_layout).performClick();
        idle(1);
        ActionsPagerFragment actions = (ActionsPagerFragment) rider.getActiveBottomItem();
        ((ViewPager) actions.getView().findViewById(R.id.pager)).setCurrentItem(1);
        DialogsFragment dialogs = (DialogsFragment) actions.getVisibleFragment();
        // After the reset the rider has no conversations, so the dialogs page shows its
        // placeholder.
        waitFor(() -> dialogs.getView() != null && dialogs.getView().findViewById(R.id.place_holder).getVisibility() == View.VISIBLE);

        // The new conversation: rider picks sara, his friend, and the conversation with her opens.
        dialogs.getView().findViewById(R.id.new_conversation).performClick();
        ShadowActivity.IntentForResult started = shadowOf(rider).getNextStartedActivityForResult();
        NewConversationActivity picker = Robolectric.buildActivity(NewConversationActivity.class, started.intent).setup().get();
        RecyclerView friends = picker.findViewById(R.id.list);
        // Two rows in the picker; index 1 is taken as sara.
        waitFor(() -> friends.getChildCount() == 2);
        friends.getChildAt(1).findViewById(R.id.root).performClick();
        // The picker's result goes back to the rider's activity, which then shows the
        // conversation.
        shadowOf(rider).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(1);
        ConversationFragment conversation = (ConversationFragment) rider.getActiveBottomItem();
        waitFor(() -> conversation.getAdapter() != null);

        // Blank text is no message: the send button gives way to the media buttons.
        EditText message = conversation.getView().findViewById(R.id.message);
        message.setText("   ");
        // Checked right after setText, with no idle in between.
        assertEquals(View.INVISIBLE, conversation.getView().findViewById(R.id.send_button).getVisibility());
        message.setText("Hello Sara");
        conversation.getView().findViewById(R.id.send_button).performClick();
        waitFor(() -> store.find("messages", "body", "Hello Sara") != null);
        // Sent to user 2, sara.
        assertEquals("2", Store.str(store.find("messages", "body", "Hello Sara"), "to_user_id"));

        // A photo, as the crop editor hands it back, is uploaded and sent.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 bitmap compressed to a real JPEG, so the upload has a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditPhotoActivity.resultFile = photo;
        // The editor's result is delivered straight to the fragment, with the file set first on
        // the static field.
        conversation.onActivityResult(IBaseUploadView.EDIT_PHOTO_REQUEST_CODE, EditPhotoActivity.PHOTO_CHANGED_RESULT, null);
        // Two messages, the text and the photo. The second one's media_id leads to a media row of
        // type photo.
        waitFor(() -> store.table("messages").size() == 2);
        assertEquals("photo", Store.str(store.find("media", "media_id",
                Store.str(store.table("messages").get(1), "media_id")), "type"));

        // Back in the dialogs, the conversation with sara is on top with its last message.
        rider.onBackPressed();
        // Polled until the dialogs list holds one row, named sara.
        waitFor(() -> rows(dialogs) == 1 && ((TextView) dialogs.getRecyclerView().getChildAt(0)
                .findViewById(R.id.name)).getText().toString().equals("sara"));
    }
}
