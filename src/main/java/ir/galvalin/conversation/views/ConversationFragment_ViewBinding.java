/*
 * Connects ConversationFragment to its layout. The constructor looks up each required view by id
 * and stores it in the fragment's fields. It also attaches click listeners that call the
 * fragment's handlers and fills the fragment's string fields from resources once. unbind undoes
 * this by clearing the view fields and detaching the listeners, and it may be called only once per
 * binding.
 */
package ir.galvalin.conversation.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultReverseRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class ConversationFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ConversationFragment target;
    /**
     * These are kept so unbind can detach the click listeners. Of them, only the send button also
     * has a field in the fragment.
     */
    private View sendButtonView;
    private View backButtonView;
    private View addPhotoButtonView;
    private View addVideoButtonView;
    private View addAudioButtonView;

    public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing from the layout, naming the field in the
        // message.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.placeholder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeholder'");
        target.networkWaiting = Utils.findRequiredView(source, R.id.network_waiting, "field 'networkWaiting'");
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultReverseRecyclerView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
        target.addMediaButtons = Utils.findRequiredView(source, R.id.add_media_buttons, "field 'addMediaButtons'");
        // One lookup serves both the sendButton field and the send click handler.
        View view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onSendButtonClick'");
        target.sendButton = view;
        sendButtonView = view;
        // Butterknife's debouncing listener ignores more clicks until the current one has been
        // handled, so a quick double tap calls onSendButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendButtonClick();
            }
        });
        // The back, photo, video and audio views get only a click listener, with no field in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_photo, "method 'onAddPhotoClick'");
        addPhotoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_video, "method 'onAddVideoClick'");
        addVideoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddVideoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_audio, "method 'onAddAudioClick'");
        addAudioButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddAudioClick();
            }
        });
        // The strings are resolved once, from the source view's context, and are not re-read
        // later.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.deviceHasNoCamera = resources.getString(R.string.device_has_no_camera);
        target.problemPickPhoto = resources.getString(R.string.problem_pick_photo);
        target.problemPickVideo = resources.getString(R.string.problem_pick_video);
        target.problemPickAudio = resources.getString(R.string.problem_pick_audio);
        target.camera = resources.getString(R.string.camera);
        target.gallery = resources.getString(R.string.gallery);
        target.messageSentFailedDialogTitle = resources.getString(R.string.message_sent_failed_dialog_title);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConversationFragment target = this.target;
        // A second unbind fails with IllegalStateException instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.title = null;
        target.placeholder = null;
        target.networkWaiting = null;
        target.list = null;
        target.message = null;
        target.addMediaButtons = null;
        target.sendButton = null;
        // Detaching the listeners stops clicks from reaching the fragment after its views are
        // released.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        addPhotoButtonView.setOnClickListener(null);
        addPhotoButtonView = null;
        addVideoButtonView.setOnClickListener(null);
        addVideoButtonView = null;
        addAudioButtonView.setOnClickListener(null);
        addAudioButtonView = null;
        // The base class is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
