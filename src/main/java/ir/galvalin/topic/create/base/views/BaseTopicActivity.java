/*
 * Shared screen logic for creating or editing a topic. It reads the launch extras (topic URI, edit
 * flag, owner URI, referer) and fills the form from a loaded TopicsResponse. It exposes the form's
 * text to the presenter through the IBaseTopicView getters and returns the saved topic to the
 * caller. Any change to the title marks the presenter's entity as modified, and showData clears
 * that flag once loading is done. A loaded topic is shown either as editor blocks or, when it has
 * none, as image and video tiles in the presenter's adapter plus audio tracks in the player.
 */
package ir.galvalin.topic.create.base.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.BaseUploadProgressImageView;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.views.BaseUploadActivity;
import ir.galvalin.media.upload.views.BaseUploadMediaAdapter;
import ir.galvalin.topic.create.base.presenters.IBaseTopicPresenter;
import ir.galvalin.ui.custom.EditorUtils;

import java.util.ArrayList;

public abstract class BaseTopicActivity<PresenterClass extends IBaseTopicPresenter> extends BaseUploadActivity<TopicsResponse, PresenterClass> implements IBaseTopicView {

    @BindString(R.string.new_topic)
    protected String newTopic;

    @BindString(R.string.edit_topic)
    protected String editTopic;

    @BindView(R.id.title)
    protected TextView title;

    public static final String EXTRA_REFERER = "extra_referer";

    /**
     * Read once in onCreate; stays null when the activity has no intent or the intent lacks
     * EXTRA_REFERER.
     */
    String referer;

    @BindView(R.id.theme)
    protected TextView theme;

    @BindView(R.id.model)
    protected TextView model;

    @BindView(R.id.vendor)
    protected TextView vendor;

    @BindView(R.id.type)
    protected TextView type;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both buttons start disabled when the screen is created.
        send.setEnabled(false);
        edit.setEnabled(false);
        final Intent intent = getIntent();
        if (intent != null) {
            referer = intent.getStringExtra(EXTRA_REFERER);
        }

        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Fires for every change, including the programmatic setText in showData, which is
                // why showData clears the flag afterwards.
                getPresenter().setEntityWasModified(true);
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        // Picks the edit or new title from the IS_EDIT_MODE extra.
        return isEditMode() ? editTopic : newTopic;
    }

    @Override
    public String getTopicUri() {
        return getIntent().getStringExtra(IBaseTopicView.TOPIC_URI);
    }

    @Override
    public boolean isEditMode() {
        // A missing extra means create mode.
        return getIntent().getBooleanExtra(IS_EDIT_MODE, false);
    }

    @Override
    public void showData(final TopicsResponse entity) {
        // Only the first item is used; the response must hold at least one topic or get(0) throws.
        final Topic topic = entity.getItems().get(0);
        text.setText(topic.getFullText());
        title.setText(topic.getTitle());
        // Topics with blocks are restored through EditorUtils; only topics without blocks fall
        // back to the flat media and audio lists.
        if (topic.getBlocks().size() > 0) {
            EditorUtils.showBlocks(topic, getPresenter());
        } else {
            showImageMedias(topic.getImageMedia());
            showAudios(topic.getAudios());
        }
        // Must come last: the title setText above triggers the watcher, which sets the flag to
        // true, so a freshly loaded topic would otherwise count as modified.
        getPresenter().setEntityWasModified(false);
    }

    private void showAudios(final ArrayList<Audio> audios) {
        for (int i = 0; i < audios.size(); i++) {
            // The index passed is the player's current track count, so tracks take consecutive
            // positions after any already present, e.g. 0, 1, 2 for three audios added to an empty
            // player.
            final UploadProgressAudioPlayer.AudioTrack audioTrack = audioPlayer.new AudioTrack(Application.getContext(), audios.get(i), audioPlayer.getTracks().size());
            // Each track built from saved audio is put into its finished state with onFinish
            // before it is added.
            audioTrack.onFinish();
            audioPlayer.addTrack(audioTrack);
        }
    }

    private void showImageMedias(final ArrayList<Media> imageMedia) {
        BaseUploadMediaAdapter adapter = getPresenter().getAdapter();
        for (int i = 0; i < imageMedia.size(); i++) {
            final Media repTopicMedia = imageMedia.get(i);
            final UploadProgressMultipleImageView uploadProgressMultipleImageView;
            // Only "photo" and "video" media become tiles; any other type leaves the view null and
            // it is skipped below.
            if (repTopicMedia.getType().equals("photo")) {
                uploadProgressMultipleImageView = new UploadProgressMultipleImageView(Application.getContext(),
                        BaseUploadProgressImageView.Type.PHOTO,
                        repTopicMedia, getPresenter(), 0L);
            } else if (repTopicMedia.getType().equals("video")) {
                // The video duration is multiplied by 1000, so a duration of 12 is passed as
                // 12000; photos pass 0.
                uploadProgressMultipleImageView = new UploadProgressMultipleImageView(Application.getContext(),
                        BaseUploadProgressImageView.Type.VIDEO,
                        repTopicMedia, getPresenter(),
                        repTopicMedia.getVideo().getDuration() * 1000);
            } else {
                uploadProgressMultipleImageView = null;
            }

            if (uploadProgressMultipleImageView != null) {
                uploadProgressMultipleImageView.onFinish();
                // Each tile is appended to the end of the adapter's current items, keeping the
                // order of the saved media.
                adapter.updateItems(items -> {
                    items.add(new BaseUploadMediaAdapter.ImageItem(uploadProgressMultipleImageView));
                    return items;
                });
            }
        }
    }

    @Override
    public String getTopicTitle() {
        return title.getText().toString();
    }

    @Override
    public String getThemeTitle() {
        return getTextOrNull(theme);
    }

    @Override
    public String getBikeTitle() {
        return getTextOrNull(model);
    }

    @Override
    public String getReferer() {
        return referer;
    }

    @Override
    public String getBrandTitle() {
        return getTextOrNull(vendor);
    }

    @Override
    public String getCategoryTitle() {
        return getTextOrNull(type);
    }

    /**
     * The theme, model, vendor and type views are optional in the layout, so a layout without one
     * yields null, while a present but blank view yields an empty string.
     */
    private static String getTextOrNull(final TextView textView) {
        if (textView == null) {
            return null;
        } else {
            return textView.getText().toString();
        }
    }

    @Override
    public String getUriOwner() {
        return getIntent().getStringExtra(IBaseTopicView.URI_OWNER);
    }

    @Override
    public void closeWithResult(final Topic topic) {
        Intent resultData = new Intent();
        // Edit mode copies TOPIC_POSITION back from the launching intent (0 if absent) with result
        // code 131; create mode returns only the new topic with code 140.
        if (isEditMode()) {
            resultData.putExtra(EDITED_TOPIC, topic);
            resultData.putExtra(TOPIC_POSITION, getIntent().getIntExtra(TOPIC_POSITION, 0));
            setResult(TOPIC_EDITED_RESULT_CODE, resultData);
        } else {
            resultData.putExtra(CREATED_TOPIC, topic);
            setResult(TOPIC_CREATED_RESULT_CODE, resultData);
        }
        // Called after setResult so the caller receives the result set above.
        finish();
    }
}
