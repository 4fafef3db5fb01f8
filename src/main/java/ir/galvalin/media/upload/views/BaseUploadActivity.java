/*
 * An abstract base activity for a media upload screen. The screen has a text field, a media list
 * or a single photo, an audio player and buttons to attach a photo, video or audio. Clicks and
 * text changes are forwarded to the presenter, and the presenter gets view methods to launch
 * camera and gallery pickers, switch the list between normal and drag-to-reorder edit mode, and
 * enable or disable buttons. The three goToPick methods share one storage permission check, which
 * hands control back to the presenter through onPermissionGranted. Picker and edit results return
 * in onActivityResult and are offered to the presenter's four result handlers in turn, and
 * subclasses supply the toolbar title.
 */
package ir.galvalin.media.upload.views;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.UploadProgressSingleImageView;
import ir.galvalin.media.upload.presenters.IBaseUploadPresenter;
import ir.galvalin.media.upload.views.draganddrop.SimpleItemTouchHelperCallback;
import ir.galvalin.ui.mvp.presenter.IMediaPicker;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.CompatConst;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.io.File;

/**
 * Several methods cast the presenter to UploadProgressAudioPlayer.IDeleteItemListener,
 * YesNoDialog.IYesClickListener and IMediaPicker, and cast its adapter to BaseEditMediaAdapter. A
 * concrete presenter and its adapter must implement all of these, or setUpView and the camera and
 * edit paths throw ClassCastException.
 */
public abstract class BaseUploadActivity<DataClass, PresenterClass extends IBaseUploadPresenter>
        extends BaseMVPActivity<DataClass, PresenterClass> implements IBaseUploadView<DataClass> {

    // region @View, @Click
    @BindView(R.id.root)
    protected View root;
    @BindView(R.id.toolbar)
    protected View toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.send)
    protected View send;
    @BindView(R.id.edit)
    protected View edit;
    @BindView(R.id.editDone)
    protected View editDone;
    @BindView(R.id.media_layout)
    protected FrameLayout mediaLayout;
    @BindView(R.id.list)
    protected RecyclerView mediaList;
    @BindView(R.id.single_photo)
    protected UploadProgressSingleImageView singlePhoto;
    @BindView(R.id.audio_player)
    protected UploadProgressAudioPlayer audioPlayer;
    @BindView(R.id.text)
    protected TextView text;
    @BindView(R.id.add_photo)
    protected View addPhoto;
    @BindView(R.id.add_video)
    protected View addVideo;
    @BindView(R.id.add_audio)
    protected View addAudio;
    @BindView(R.id.editLayout)
    protected LinearLayout editLayout;

    /**
     * The delete button has no field of its own; it is reached only through this click binding.
     */
    @OnClick(R.id.delete)
    protected void onDeleteClick() {
        getPresenter().onSinglePhotoDeleteClick();
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        getPresenter().onCloseClick();
    }

    /**
     * Edit and edit-done both make the same presenter call, so the direction of the mode toggle is
     * not decided in this class.
     */
    @OnClick(R.id.editDone)
    protected void onEditDoneClick() {
        getPresenter().changeAdapter();
    }

    @OnClick(R.id.edit)
    protected void onEditClick() {
        getPresenter().changeAdapter();
    }

    @OnClick(R.id.send)
    protected void onSendClick() {
        getPresenter().onSendClick();
    }

    @OnClick(R.id.add_photo)
    protected void onAddPhotoClick() {
        getPresenter().onAddPhotoClick();
    }

    @OnClick(R.id.add_video)
    protected void onAddVideoClick() {
        getPresenter().onAddVideoClick();
    }

    @OnClick(R.id.add_audio)
    protected void onAddAudioClick() {
        getPresenter().onAddAudioClick();
    }
    // endregion

    // region other fields
    private ItemTouchHelper itemTouchHelper;
    /**
     * Created in setUpView, so showExitDialog works only after setUpView has run.
     */
    private YesNoDialog exitDialog;

    // endregion

    // region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Layout-fullscreen lets the content draw under the status bar, which is why
        // setupToolbarMargins pushes the toolbar down by the top inset.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void setUpView(View view, Bundle savedInstance) {
        super.setUpView(view, savedInstance);
        // The insets listener must be installed here, before the first insets dispatch, or the
        // toolbar keeps its layout margin and sits under the status bar.
        setupToolbarMargins(view);
        toolbarTitle.setText(getToolbarTitle());
        // Keeps the list out of nested scrolling with any enclosing scroll parent.
        mediaList.setNestedScrollingEnabled(false);
        mediaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter belongs to the presenter; changeAdapter sets it again whenever the mode
        // changes.
        mediaList.setAdapter(getPresenter().getAdapter());
        // The screen starts in normal mode, so only edit is shown and edit-done stays hidden until
        // changeAdapter(true).
        editDone.setVisibility(View.GONE);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This fires on every change, including text set from code, so filling in the
                // field programmatically also marks the entity as modified and runs validation
                // again.
                getPresenter().validate();
                getPresenter().setEntityWasModified(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        audioPlayer.setDeleteItemListener((UploadProgressAudioPlayer.IDeleteItemListener) getPresenter());
        exitDialog = YesNoDialog.getInstance(this.exitWithoutSaving, (YesNoDialog.IYesClickListener) getPresenter());
        // The screen starts by showing the media list, not the single photo.
        switchToRecycler();
    }

    private void setupToolbarMargins(View rootView) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            // Example: with a 72 px status bar, the toolbar gets a 72 px top margin, and the
            // insets are passed on with top 0 while left, right and bottom are kept. This way
            // children do not pad the top a second time.
            int topMargin = insets.getSystemWindowInsetTop();
            ((LinearLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = topMargin;
            WindowInsetsCompat newInsets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            ViewCompat.onApplyWindowInsets(v, newInsets);
            return newInsets;
        });
    }
    // endregion

    // region mediaCreation
    @Override
    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    @Override
    public void changeAdapter(boolean switchToEdit) {
        // The previous drag helper is always detached first, so leaving edit mode turns dragging
        // off. Entering edit mode again never leaves two helpers attached to the list.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        if (switchToEdit) {
            // Drag and drop works on the presenter's current adapter, which must be a
            // BaseEditMediaAdapter at this point.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback((BaseEditMediaAdapter) getPresenter()
                    .getAdapter());
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mediaList);
            // Edit mode hides the attach row, send and edit, and shows only edit-done; the else
            // branch restores the opposite set.
            editLayout.setVisibility(View.GONE);
            editDone.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
            editDone.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
            send.setVisibility(View.VISIBLE);
        }
        // Setting the adapter again, plus the invalidate and notify, makes every row rebind for
        // the new mode.
        mediaList.setAdapter(getPresenter().getAdapter());
        mediaList.invalidate();
        getPresenter().getAdapter().notifyDataSetChanged();
    }

    @Override
    public void goToPickPhoto() {
        handlePermission();
    }

    @Override
    public void goToPickVideo() {
        handlePermission();
    }

    @Override
    public void goToPickAudio() {
        handlePermission();
    }
    // endregion

    // region permission
    private void handlePermission() {
        // Runtime permissions exist only from API 23; on older devices storage access is granted
        // at install, so the code goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRequestIfPossible();
        } else {
            onPermissionGranted();
        }
    }

    private void checkPermissionAndRequestIfPossible() {
        if (ContextCompat.checkSelfPermission(Application.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Application.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            // Both permissions are requested together; the results come back in this order, so
            // index 0 is write and index 1 is read.
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // storage permission request
            requestPermissions(perms, PERMISSION_EXTERNAL_STORAGE_REQUEST);
        }
    }

    private void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // storage permission request
            case PERMISSION_EXTERNAL_STORAGE_REQUEST: {
                // A cancelled request delivers empty arrays, which this check skips without
                // calling the presenter. Both indexes 0 and 1 must be granted to proceed.
                if (permissions.length > 0 && grantResults.length > 0) {
                    // if request is cancelled, the results array is empty
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted();
                    }
                }
                break;
            }
            // camera permission requested for taking a photo
            case 2011: {
                // Camera cases relaunch only when granted; the launcher then checks the
                // permission itself.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Rerunning the launcher redoes the permission test; once granted it goes on
                    // to start the camera.
                    goToPhotoCamera();
                }
            }
            break;
            // camera permission requested for recording a video
            case 13: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same as the photo case: the video launcher checks the camera permission
                    // again before recording.
                    goToVideoCamera();
                }
            }
            break;
        }

    }
    // endregion

    protected abstract String getToolbarTitle();

    // region result

    @Override
    public void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener) {
        // The dialog labels come from the bound camera and gallery strings, and the presenter
        // supplies what each choice does.
        showDialog(DoubleMenuItemDialog.getInstance(
                this.camera, this.gallery,  cameraListener, galleryListener));
    }

    @Override
    public void goToPhotoCamera() {
        Intent takePhotoFromCameraIntent = Utils.takePhotoFromCameraIntent(this,
                (IMediaPicker) getPresenter());
        // A null Intent means no camera Intent could be built, and the user gets the no-camera
        // message.
        if (takePhotoFromCameraIntent != null) {
            if (CropImage.isExplicitCameraPermissionRequired(this)) {
                // Request code 2011 is answered in onRequestPermissionsResult, which calls this
                // method again once the permission is granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        2011);
            } else {
                startActivityForResult(takePhotoFromCameraIntent, PICK_PHOTO_FROM_CAMERA_REQUEST_CODE);
            }
        } else {
            showToast(deviceHasNoCamera);
        }
    }

    @Override
    public void goToPhotoGallery() {
        Intent takePhotoFromGalleryIntent = Utils.takePhotoFromGalleryIntent(this);
        if (takePhotoFromGalleryIntent != null) {
            startActivityForResult(takePhotoFromGalleryIntent, PICK_PHOTO_FROM_GALLERY_REQUEST_CODE);
        } else {
            showToast(problemPickPhoto);
        }
    }

    @Override
    public void goToVideoCamera() {
        Intent takeVideoFromCameraIntent = Utils.takeVideoFromCameraIntent(this,
                (IMediaPicker) getPresenter());
        if (takeVideoFromCameraIntent != null) {
            // The camera permission is asked at runtime only when CompatConst.HAS_PERMISSIONS is
            // set and it is not yet granted; otherwise recording starts at once.
            if (CompatConst.HAS_PERMISSIONS
                    && checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 13 routes the answer back to goToVideoCamera.
                requestPermissions(new String[]{Manifest.permission.CAMERA},
                        13);
            } else {
                startActivityForResult(takeVideoFromCameraIntent, PICK_VIDEO_FROM_CAMERA_REQUEST_CODE);
            }
        } else {
            showToast(deviceHasNoCamera);
        }
    }

    @BindString(R.string.camera)
    protected String camera;

    @BindString(R.string.gallery)
    protected String gallery;

    @Override
    public void goToVideoGallery() {
        Intent takeVideoFromGalleryIntent = Utils.takeVideoFromGalleryIntent(this);
        if (takeVideoFromGalleryIntent != null) {
            startActivityForResult(takeVideoFromGalleryIntent, PICK_VIDEO_FROM_GALLERY_REQUEST_CODE);
        } else {
            showToast(problemPickVideo);
        }
    }

    @Override
    public void goToAudioGallery() {
        Intent takeAudioFromGalleryIntent = Utils.takeAudioFromGalleryIntent(this);
        if (takeAudioFromGalleryIntent != null) {
            startActivityForResult(takeAudioFromGalleryIntent, PICK_AUDIO_REQUEST_CODE);
        } else {
            showToast(problemPickAudio);
        }
    }

    @Override
    public void switchToRecycler() {
        singlePhoto.setVisibility(View.GONE);
        mediaList.setVisibility(View.VISIBLE);
        mediaList.invalidate();
    }

    @Override
    public void setToolbarText(boolean isEdit) {
        if (isEdit) {
            // This replaces the title set from getToolbarTitle in setUpView.
            toolbarTitle.setText(getString(R.string.sale_bike_edit_title));
        } else {
            toolbarTitle.setText(getString(R.string.new_topic));
        }
    }

    @Override
    public void switchToSingleImage() {
        singlePhoto.setVisibility(View.VISIBLE);
        mediaList.setVisibility(View.GONE);
    }

    @Override
    public void hideSingleImage() {
        singlePhoto.setVisibility(View.GONE);
    }

    @Override
    public UploadProgressSingleImageView getSinglePhoto() {
        return singlePhoto;
    }

    @Override
    public void goToEditPhoto(File file) {
        // The bitmap is handed to the editor through a static field of EditPhotoActivity rather
        // than as an Intent extra.
        EditPhotoActivity.editPhotoBitmap = ImageUtils.getBitmapFromFile(file);
        startActivityForResult(new Intent(BaseUploadActivity.this,
                EditPhotoActivity.class), EDIT_PHOTO_REQUEST_CODE);
    }


    @BindString(R.string.device_has_no_camera)
    protected String deviceHasNoCamera;
    @BindString(R.string.problem_pick_photo)
    protected String problemPickPhoto;
    @BindString(R.string.problem_pick_video)
    protected String problemPickVideo;
    @BindString(R.string.problem_pick_audio)
    protected String problemPickAudio;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each presenter handler returns true once it has claimed the result, and later handlers
        // are then skipped. For example, a gallery video result gets false from the photo handler
        // and true from the video handler, so the audio and edit handlers are not called. Only a
        // result no handler claims reaches super.
        boolean isDone = getPresenter().onPickPhotoResult(requestCode, resultCode, data);
        if (!isDone) {
            isDone = getPresenter().onPickVideoResult(requestCode, resultCode, data);
        }
        if (!isDone) {
            isDone = getPresenter().onPickAudioResult(requestCode, resultCode, data);
        }
        if (!isDone) {
            isDone = getPresenter().onEditPhotoResult(requestCode, resultCode, data);
        }
        if (!isDone) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    // endregion

    // region ui stuff
    @Override
    public UploadProgressAudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    @Override
    public void enableSendButton() {
        // Send and edit are switched together, and the null checks let this run safely when the
        // views are not bound.
        if (send != null) {
            send.setEnabled(true);
        }
        if (edit != null) {
            edit.setEnabled(true);
        }
    }

    @Override
    public void disableSendButton() {
        if (send != null) {
            send.setEnabled(false);
        }
        if (edit != null) {
            edit.setEnabled(false);
        }
    }

    @Override
    public String getText() {
        return text.getText().toString();
    }

    @Override
    public void disableAttachMedia() {
        // The three attach buttons are always disabled or enabled as a group.
        addPhoto.setEnabled(false);
        addVideo.setEnabled(false);
        addAudio.setEnabled(false);
    }

    @Override
    public void enableAttachMedia() {
        addPhoto.setEnabled(true);
        addVideo.setEnabled(true);
        addAudio.setEnabled(true);
    }
    // endregion

    // region finish and exit
    @Override
    public void close() {
        // Clearing the Intent before finishing makes getIntent return null from here on.
        setIntent(null);
        finish();
    }

    @Override
    public void showExitDialog() {
        // A fragment that is already added cannot be shown again, so a repeated request while the
        // dialog is open does nothing.
        if (!this.exitDialog.isAdded()) {
            showDialog(this.exitDialog);
        }
    }

    @BindString(R.string.exit_without_saving)
    protected String exitWithoutSaving;

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; the presenter decides, and the screen closes
        // through close() or the exit dialog.
        getPresenter().onCloseClick();
    }
    // endregion
}
