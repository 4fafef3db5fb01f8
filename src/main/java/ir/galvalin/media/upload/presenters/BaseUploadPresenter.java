/*
 * Drives an editor whose content is a list of text, image, video and audio items held by a
 * swappable adapter. Add, pick and permission calls go to a MediaUploader, which calls back into
 * the createAndInit methods. Those build a progress view and insert it at the adapter's cursor,
 * splitting the text there. Upload start, success and deletion callbacks keep the in-flight list,
 * the list of uploaded media ids and its counter in step. Each change ends with validate(), and,
 * where the id count can change, with validateAttachCount() to enable or disable attaching.
 */
package ir.galvalin.media.upload.presenters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.app.Application;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.BaseUploadProgressImageView;
import ir.galvalin.media.upload.MediaUploader;
import ir.galvalin.media.upload.UploadMedia;
import ir.galvalin.media.upload.UploadProgressMultipleImageView;
import ir.galvalin.media.upload.models.IBaseUploadModel;
import ir.galvalin.media.upload.models.TextBlock;
import ir.galvalin.media.upload.views.BaseEditMediaAdapter;
import ir.galvalin.media.upload.views.BaseUploadMediaAdapter;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.ui.mvp.presenter.BasePresenter;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;

public abstract class BaseUploadPresenter<DataClass, ViewClass extends IBaseUploadView<DataClass>, ModelClass extends IBaseUploadModel<DataClass>>
        extends BasePresenter<DataClass,
        ViewClass,
        ModelClass> implements IBaseUploadPresenter {
    /**
     * Media whose upload is in flight: added in startUploading, and removed in stopUploading and
     * by the delete handlers.
     */
    protected final ArrayList<UploadMedia> uploadingMedia;
    /**
     * Ids returned by successful uploads; mediaIdsCount is raised with each add and lowered only
     * when a remove from this list succeeds.
     */
    protected ArrayList<String> attachedMediaIds;
    private BaseUploadMediaAdapter adapter;
    private final MediaUploader uploader;
    private boolean isEditMode;
    /**
     * Adapter cursor, read just before each insert; -1 means there is no cursor and the new item
     * is appended.
     */
    protected int currentIndicatorPosition;
    protected int mediaIdsCount;
    protected boolean wasEntityModified;
    protected boolean isLoading;
    /**
     * Passed to each non-edit adapter so text edits trigger validate().
     */
    private final ITextChanged iTextChanged = this::validate;

    public BaseUploadPresenter(ViewClass view, ModelClass model) {
        super(view, model);
        attachedMediaIds = new ArrayList<>();
        // Starts with no items; edit-mode switches replace this adapter but keep its item list.
        adapter = new BaseUploadMediaAdapter(new ArrayList<BaseUploadMediaAdapter.Item>(), this.iTextChanged);
        this.uploader = new MediaUploader(view, this, model);
        this.uploadingMedia = new ArrayList<>();
        wasEntityModified = false;
        isLoading = false;
    }

    @Override
    public void changeAdapter() {
        // Both branches reuse the same item list, so toggling modes keeps the content. The edit
        // adapter starts drags through the view's ItemTouchHelper and does not get the text-change
        // callback.
        List<BaseUploadMediaAdapter.Item> items = adapter.getItems();
        if (!isEditMode) {
            adapter = new BaseEditMediaAdapter(items, holder -> getView().getItemTouchHelper().startDrag(holder), getView().getSupportFragmentManager());
            isEditMode = true;
        } else {
            adapter = new BaseUploadMediaAdapter(items, iTextChanged);
            isEditMode = false;
        }
        getView().setToolbarText(isEditMode);
        getView().changeAdapter(isEditMode);
        validate();
    }

    /**
     * Rebuilds a non-edit adapter over the current items after an insert, lets the view swap it in
     * and revalidates.
     */
    public void updateAdapter() {
        List<BaseUploadMediaAdapter.Item> items = adapter.getItems();
        adapter = new BaseUploadMediaAdapter(items, iTextChanged);
        getView().changeAdapter(isEditMode);
        validate();
    }

    @Override
    public void onCloseClick() {
        // The exit dialog appears only if something changed and no load is running; otherwise the
        // screen closes at once.
        if (wasEntityModified && !isLoading) {
            getView().showExitDialog();
        } else getView().close();
    }

    @Override
    public void onAddPhotoClick() {
        uploader.onAddPhotoClick();
    }

    @Override
    public void onAddVideoClick() {
        uploader.onAddVideoClick();
    }

    @Override
    public void onAddAudioClick() {
        uploader.onAddAudioClick();
    }

    @Override
    public boolean onPickPhotoResult(int requestCode, int resultCode, Intent data) {
        return uploader.onPickPhotoResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditPhotoResult(int requestCode, int resultCode, Intent data) {
        return uploader.onEditPhotoResult(requestCode, resultCode, data);
    }

    @Override
    public UploadMedia createAndInitPhotoView(File file, MediaType mt, String mediaType) {
        // Photos use the decoded file as their preview bitmap.
        return addMedia(file, BaseUploadProgressImageView.Type.PHOTO, ImageUtils.getBitmapFromFile(file));
    }

    @Override
    public boolean onPickVideoResult(int requestCode, int resultCode, Intent data) {
        return uploader.onPickVideoResult(requestCode, resultCode, data);
    }

    @Override
    public UploadMedia createAndInitVideoView(File file, MediaType mt, String mediaType) {
        // Videos use a MINI_KIND frame thumbnail taken from the file path.
        return addMedia(file, BaseUploadProgressImageView.Type.VIDEO,
                ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND));
    }

    @Override
    public boolean onPickAudioResult(int requestCode, int resultCode, Intent data) {
        return uploader.onPickAudioResult(requestCode, resultCode, data);
    }

    @Override
    public UploadMedia createAndInitAudioView(File file, MediaType mt, String mediaType) {
        // Every audio file gets its own player with one track, indexed by the player's track count
        // (0 for a new player). The music load count is raised first; onMediaFailedUpload lowers
        // it again.
        currentIndicatorPosition = adapter.getCurrentPosition();
        adapter.addMusicLoadCount();
        UploadProgressAudioPlayer audioPlayer = new UploadProgressAudioPlayer(Application.getContext());
        UploadProgressAudioPlayer.AudioTrack track = Objects.requireNonNull(audioPlayer).new AudioTrack(Application.getContext(), file, audioPlayer.getTracks().size());
        audioPlayer.addTrack(track);
        // With a cursor, the audio item goes right after the cursor item and the split-off text
        // follows it; for example, cursor 2 puts audio at 3 and text at 4. If splitText returns
        // null, nothing is inserted, but the track is still returned.
        if (currentIndicatorPosition != -1) {
            String text = adapter.splitText();
            if (text != null) {
                adapter.updateItems(items -> {
                    items.add(currentIndicatorPosition + 1, new BaseUploadMediaAdapter.AudioItem(audioPlayer));
                    items.add(currentIndicatorPosition + 2, new BaseUploadMediaAdapter.TextItem(new TextBlock(text)));
                    return items;
                });
            }
        } else {
            adapter.updateItems(items -> {
                items.add(new BaseUploadMediaAdapter.AudioItem(audioPlayer));
                return items;
            });
        }
        updateAdapter();
        return track;
    }

    @Override
    public void onPermissionGranted() {
        uploader.onPermissionGranted();
    }

    @Override
    public void startUploading(UploadMedia uploadingMedia) {
        // Starting any upload counts as a modification, which makes onCloseClick ask before
        // exiting.
        wasEntityModified = true;
        this.uploadingMedia.add(uploadingMedia);
        validate();
    }

    @Override
    public void stopUploading(UploadMedia uploadingMedia) {
        this.uploadingMedia.remove(uploadingMedia);
        validate();
    }

    @Override
    public BaseUploadMediaAdapter getAdapter() {
        return adapter;
    }

    /**
     * Attaching stays enabled while fewer than ATTACHED_MAX_COUNT ids have been recorded: 19
     * enables it, 20 disables it.
     */
    private void validateAttachCount() {
        if (mediaIdsCount < ATTACHED_MAX_COUNT)
            getView().enableAttachMedia();
        else
            getView().disableAttachMedia();
    }

    private UploadProgressMultipleImageView addMedia(File file, BaseUploadProgressImageView.Type type, Bitmap bitmap) {
        currentIndicatorPosition = adapter.getCurrentPosition();
        UploadProgressMultipleImageView progressImageView = new UploadProgressMultipleImageView(Application.getContext(), type, bitmap, this, FileUtils.getDuration(file));
        // -1 means there is no cursor position, so the media is appended at the end
        if (currentIndicatorPosition != -1) {
            String text = adapter.splitText();
            if (text != null) {
                adapter.updateItems(items -> {
                    items.add(currentIndicatorPosition + 1, new BaseUploadMediaAdapter.ImageItem(progressImageView));
                    items.add(currentIndicatorPosition + 2, new BaseUploadMediaAdapter.TextItem(new TextBlock(text)));
                    return items;
                });
            }
        } else {
            adapter.updateItems(items -> {
                items.add(new BaseUploadMediaAdapter.ImageItem(progressImageView));
                return items;
            });
        }
        updateAdapter();
        return progressImageView;
    }

    @Override
    public void onMediaSuccessfulUpload(ResponseBase<MediaResponse> response, UploadMedia uploadMedia) {
        // A response without data or items is ignored, so the id count and list stay unchanged and
        // no revalidation runs.
        if (response.getData() == null || Utils.isNullOrEmpty(response.getData().getItems()))
            return;
        // Only the first returned item's id is used.
        String mediaId = response.getData().getItems().get(0).getMediaID();
        if (uploadMedia instanceof UploadProgressAudioPlayer.AudioTrack) {
            ((UploadProgressAudioPlayer.AudioTrack) uploadMedia).setMediaId(mediaId);
        } else if (uploadMedia instanceof UploadProgressMultipleImageView) {
            ((UploadProgressMultipleImageView) uploadMedia).setMediaId(mediaId);
        }
        mediaIdsCount++;
        // The listed item that holds the uploaded media also receives the id.
        for (Object item : adapter.getImages()) {
            if (item instanceof UploadProgressMultipleImageView && item == uploadMedia) {
                ((UploadProgressMultipleImageView) item).setMediaId(mediaId);
            } else if (item instanceof UploadProgressAudioPlayer && ((UploadProgressAudioPlayer) item).getTracks().contains(uploadMedia)) {
                ((UploadProgressAudioPlayer) item).setMediaId(mediaId);
            }
        }
        attachedMediaIds.add(mediaId);
        validate();
        validateAttachCount();
    }

    @Override
    public void onMediaFailedUpload(UploadMedia uploadMedia) {
        // A failed audio upload only undoes the music load counter.
        if (uploadMedia instanceof UploadProgressAudioPlayer.AudioTrack)
            adapter.removeMusicLoadCount();
    }

    @Override
    public void setCurrentMediaPath(String photoMediaPath) {
        uploader.setCurrentMediaPath(photoMediaPath);
    }

    @Override
    public void onDeleteClick(int position) {
        // -1 is a "no position" value and is ignored.
        if (position == -1)
            return;
        List<BaseUploadMediaAdapter.Item> items = adapter.getItems();
        // The item at this position is read as an image item, both as the in-flight entry and as
        // the holder of the media id.
        UploadMedia currentUploadItem = (UploadMedia) items.get(position).getInner();
        uploadingMedia.remove(currentUploadItem);
        // The count drops only if the id was recorded, so deleting media that never finished
        // uploading leaves it unchanged.
        if (attachedMediaIds.remove(items.get(position).asImageItem().getInner().getMediaId()))
            mediaIdsCount--;
        // Callbacks are cleared before removal so the removed view stops reporting.
        items.get(position).asImageItem().getInner().setUploadCallbacks(null);
        items.remove(position);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // The first image item, searched over the first getImages().size() positions, is handed
        // the single-photo view's callbacks. If it is the only item left, the single view is
        // rebuilt from its bitmap, or from its image when the bitmap is null, and shown; otherwise
        // the list view is shown.
        if (!items.isEmpty()) {
            UploadProgressMultipleImageView imageView = null;
            for (int i = 0; i < adapter.getImages().size(); i++) {
                if (items.get(i) instanceof BaseUploadMediaAdapter.ImageItem) {
                    imageView = items.get(i).asImageItem().getInner();
                    break;
                }
            }
            if (imageView != null) {
                imageView.setUploadCallbacks(getView().getSinglePhoto());
                if (items.size() == 1) {
                    if (imageView.getBitmap() == null)
                        getView().getSinglePhoto().reinitialize(imageView.getType(), imageView.getImage(), imageView.getDuration(), imageView.isFinished(), imageView.getProgress());
                    else
                        getView().getSinglePhoto().reinitialize(imageView.getType(), imageView.getBitmap(), imageView.getDuration(), imageView.isFinished(), imageView.getProgress());
                    getView().switchToSingleImage();
                } else {
                    getView().switchToRecycler();
                }
            }
        }
        validate();
        validateAttachCount();
    }

    @Override
    public void onSinglePhotoDeleteClick() {
        // Only the first image view found is unsubscribed and deleted; its index in getImages() is
        // passed on as the adapter position.
        List<Object> items = adapter.getImages();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof UploadProgressMultipleImageView) {
                ((UploadProgressMultipleImageView) items.get(i)).unSubscribe();
                onDeleteClick(i);
                break;
            }
        }
        getView().hideSingleImage();
        validate();
        validateAttachCount();
    }

    @Override
    public void onAudioItemDelete(UploadProgressAudioPlayer.AudioTrack audioTrack) {
        // Same guarded decrement as for images; the track is also dropped from the in-flight list.
        if (attachedMediaIds.remove(audioTrack.getMediaId()))
            mediaIdsCount--;
        uploadingMedia.remove(audioTrack);
        validate();
        validateAttachCount();
    }

    @Override
    public void onYesClick() {
        // Confirming the exit dialog cancels all uploads before closing.
        unSubscribeAll();
        getView().close();
    }

    @Override
    public void unSubscribeAll() {
        // Two passes: image views first, then audio tracks, each unsubscribed from its upload.
        List<Object> images = adapter.getImages();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) instanceof UploadProgressMultipleImageView) {
                ((UploadProgressMultipleImageView) images.get(i)).unSubscribe();
            }
        }
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) instanceof UploadProgressAudioPlayer.AudioTrack) {
                ((UploadProgressAudioPlayer.AudioTrack) images.get(i)).unSubscribe();
            }
        }
    }

    @Override
    public void setEntityWasModified(boolean wasModified) {
        // Lets the view set or clear the flag that decides whether closing needs confirmation.
        wasEntityModified = wasModified;
    }

    /**
     * Single callback used by non-edit adapters to report text edits.
     */
    public interface ITextChanged {
        void onTextChanged();
    }
}
