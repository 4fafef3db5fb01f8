/*
 * Base screen for a comment thread: a comment list plus an input box with an optional photo and a
 * send button. The presenter decides what happens and calls back into the view methods here.
 * adjustView requests data, wires keyboard and text-change handling, and keeps sending disabled
 * until the presenter validates. Taps go to the presenter, which answers by opening dialogs,
 * navigating or updating the adapter. Picking a photo runs a permission check, then the gallery,
 * camera or editor activity; each result is offered to the presenter's handlers in turn.
 * Subclasses supply getPostTitle for the send analytics event.
 */
package ir.galvalin.comments.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Application;
import ir.galvalin.comments.models.BaseCommentsExtendedResponse;
import ir.galvalin.comments.parent.views.ParentCommentFragment;
import ir.galvalin.comments.presenters.ICommentPresenter;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialogCustomFunction;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.media.photo.EditPhotoActivity;
import ir.galvalin.media.upload.UploadProgressCommentImageView;
import ir.galvalin.media.upload.views.IBaseUploadView;
import ir.galvalin.ui.custom.KeyboardListener;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultVerticalItemDecorator;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.imagecropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class CommentsFragment<ResponseClass extends BaseCommentsExtendedResponse, PresenterClass extends ICommentPresenter>
        extends BaseMainFragment<ResponseClass, PresenterClass> implements IBaseBottomTabItem, ICommentsView<ResponseClass> {
    @BindView(R.id.list)
    protected RecyclerView list;
    /**
     * Bound to add_photo. showUploadImage and hideUploadImage swap it with uploadImage, so only
     * one of the two is visible at a time.
     */
    @BindView(R.id.add_photo)
    protected View appPhoto;
    @BindView(R.id.comment)
    protected EditText comment;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.send_button)
    protected View sendButton;
    @BindView(R.id.upload_image)
    protected UploadProgressCommentImageView uploadImage;
    @BindView(R.id.comment_layout)
    protected View commentLayout;

    @BindColor(R.color.default_image_placeholder)
    protected int coverPlaceholder;
    @BindString(R.string.device_has_no_camera)
    protected String deviceHasNoCamera;
    @BindString(R.string.problem_pick_photo)
    protected String problemPickPhoto;
    @BindString(R.string.camera)
    protected String camera;
    @BindString(R.string.gallery)
    protected String gallery;
    @BindString(R.string.confirm_delete_comment)
    protected String confirmDeleteComment;
    @BindString(R.string.complain)
    protected String complain;
    @BindString(R.string.delete)
    protected String delete;
    @BindString(R.string.edit)
    protected String topicEdit;
    @BindString(R.string.reply)
    protected String reply;
    @BindString(R.string.comment_send_again)
    protected String commentSendAgain;
    @BindString(R.string.show_previous_comments)
    protected String showPreviousComment;

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    @OnClick(R.id.add_photo)
    void onAddPhotoClick() {
        getPresenter().onAddPhotoClick();
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        // The presenter is asked for data first. onFragmentShow is called directly here, so the
        // bottom navigation is hidden as soon as the view is set up.
        getPresenter().getData();

        onFragmentShow();

        // The listener follows the fragment lifecycle. Whenever the keyboard opens, it jumps to
        // the last item so the newest comment stays visible above the input; with 5 items it
        // scrolls to position 4. The null checks cover an unset adapter and a cleared list.
        KeyboardListener.listen(getLifecycle(), requireActivity(), shown -> {
            if (shown) {
                CommentsAdapter adapter = getAdapter();
                if (adapter != null && adapter.getItemCount() > 0 && list != null)
                    list.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        // Sending starts disabled. validateComment runs on every text change below, and the
        // presenter decides when enableSendButton is called.
        disableSendButton();

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getPresenter().validateComment();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        list.addItemDecoration(new DefaultVerticalItemDecorator());
    }

    @Override
    public void showWaitItem() {
        // The progress row is added and removed through the adapter; getAdapter must already be
        // set, since neither method checks for null.
        getAdapter().addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        getAdapter().removeProgressBarItem();
    }

    @Override
    public void showPreviousComments(List<Comment> previousComments, int total) {
        List<IBaseAdapterItem> items = new ArrayList<>(previousComments);
        // Previous comments go right after the first SectionTitle; with none, sectionPosition is 0
        // and nothing is added. Example: with the title at index 0 and 10 of 25 comments returned,
        // the 10 go in from index 1, below the title. When 25 of 25 arrive, the title at 0 is
        // removed and the comments start at 0.
        int sectionPosition = getSectionPosition() + 1;
        if (sectionPosition > 0) {
            // once every comment is loaded, the "show previous" section title is replaced by the comments
            if (previousComments.size() == total) {
                getAdapter().getItems().remove(sectionPosition - 1);
                getAdapter().notifyItemRemoved(sectionPosition - 1);
                getAdapter().addItemsPositionAndNotify(items, sectionPosition - 1);
            } else
                getAdapter().addItemsPositionAndNotify(items, sectionPosition);
        }
    }

    /**
     * Index of the first SectionTitle in the adapter items, or -1 if there is none.
     */
    private int getSectionPosition() {
        List<IBaseAdapterItem> items = getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SectionTitle) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void goToFullScreenSinglePhoto(Media image) {
        ImageUtils.viewPhotoFullScreen(getBaseActivity(), image);
    }

    @Override
    public void goToComment(Comment comment, int position) {
        // Opens the reply thread of this comment as a new bottom item. It passes this screen's
        // object URI, the comment's URI and its list position.
        getMainActivity().addBottomItem(ParentCommentFragment.getInstance(getObjectUri(), comment.getUri(), position));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void showImageSourceDialog(View.OnClickListener cameraListener, View.OnClickListener galleryListener) {
        // The dialog labels come from the strings bound to this fragment, and the caller supplies
        // the listeners; the other dialog methods below work the same way.
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(camera, gallery, cameraListener, galleryListener));
    }

    @Override
    public void showConfirmDeleteCommentDialog(View.OnClickListener deleteListener) {
        getBaseActivity().showDialog(YesNoDialogCustomFunction.getInstance(confirmDeleteComment, deleteListener));
    }

    @Override
    public void showReplyDeleteDialog(View.OnClickListener replyListener, View.OnClickListener deleteListener) {
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(reply, delete, replyListener, deleteListener));
    }

    @Override
    public void showSendAgainDeleteDialog(View.OnClickListener resendListener, View.OnClickListener deleteListener) {
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(commentSendAgain, delete, resendListener, deleteListener));
    }

    @Override
    public void showReplyComplainDialog(View.OnClickListener replyListener, View.OnClickListener complainListener) {
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(reply, complain, replyListener, complainListener));
    }

    @Override
    public void showReplyDialog(View.OnClickListener replyListener) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(reply, replyListener));
    }

    @Override
    public void showComplainCommentDialog(View.OnClickListener complainListener) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(complain, complainListener));
    }

    @Override
    public void setCommentFocus() {
        comment.requestFocus();
        // requireNonNull makes a missing input-method service fail here rather than at
        // showSoftInput.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.showSoftInput(comment, InputMethodManager.SHOW_IMPLICIT);
        // Moves the input bar back to translation 0 in case it was slid away, then brings back the
        // bottom navigation with an animation.
        commentLayout.animate().translationY(0)
                .setInterpolator(new LinearInterpolator())
                .start();
        getMainActivity().showNavigationBottomByAnimation();
    }


    protected void prepareForComment(int commentPosition) {
        setCommentFocus();
        // The scroll is posted DELAY_BEFORE_SCROLL milliseconds later on this thread's Handler.
        // When it fires, a negative position is skipped, and so is a list that unbind has set to
        // null in the meantime.
        new Handler().postDelayed(() -> {
            if (commentPosition >= 0 && list != null)
                list.smoothScrollToPosition(commentPosition);
        }, DELAY_BEFORE_SCROLL);
    }

    @Override
    public void enableSendButton() {
        sendButton.setEnabled(true);
    }

    @Override
    public void disableSendButton() {
        sendButton.setEnabled(false);
    }

    @Override
    public String getCommentText() {
        return comment.getText().toString();
    }

    @Override
    public String getUniqueTag() {
        // Appends StringUtils.createUniqueString() to the concrete subclass's simple name, so the
        // tag starts with the actual screen's class.
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // The bottom navigation stays hidden while this screen shows; onFragmentHide brings it
        // back.
        getMainActivity().hideNavigationBottom();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        MainActivity mainActivity = getMainActivity();
        // Unlike onFragmentShow, this guards against getMainActivity returning null.
        if (mainActivity != null) mainActivity.showNavigationBottom();
    }

    @Override
    public void goToPhotoGallery() {
        // A null intent means the gallery cannot be opened, so the problemPickPhoto toast is shown
        // instead.
        Intent galleryIntent = Utils.takePhotoFromGalleryIntent(requireContext());
        if (galleryIntent != null)
            startActivityForResult(galleryIntent, IBaseUploadView.PICK_PHOTO_FROM_GALLERY_REQUEST_CODE);
        else
            showToast(problemPickPhoto);
    }

    @Override
    public void goToPhotoCamera() {
        // The presenter is passed in to build the camera intent. If the cropper says camera
        // permission must be asked for explicitly, this intent is dropped and code 2011 is
        // requested. onRequestPermissionsResult then builds a new intent and starts the camera
        // once permission is granted.
        Intent cameraIntent = Utils.takePhotoFromCameraIntent(requireContext(), getPresenter());
        if (cameraIntent != null) {
            if (CropImage.isExplicitCameraPermissionRequired(requireContext()))
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
            else
                startActivityForResult(cameraIntent, IBaseUploadView.PICK_PHOTO_FROM_CAMERA_REQUEST_CODE);
        } else
            showToast(deviceHasNoCamera);
    }

    @Override
    public void goToEditPhoto(File imageFile) {
        // The bitmap is put in EditPhotoActivity's static field before the activity starts. The
        // edited result returns to onActivityResult under EDIT_PHOTO_REQUEST_CODE.
        EditPhotoActivity.editPhotoBitmap = ImageUtils.getBitmapFromFile(imageFile);
        startActivityForResult(new Intent(getActivity(), EditPhotoActivity.class), IBaseUploadView.EDIT_PHOTO_REQUEST_CODE);
    }

    @Override
    public UploadProgressCommentImageView getImageView() {
        return uploadImage;
    }

    @Override
    public void showUploadImage() {
        appPhoto.setVisibility(View.GONE);
        uploadImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUploadImage() {
        appPhoto.setVisibility(View.VISIBLE);
        uploadImage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // The presenter handlers are tried in order, and the && chain stops at the first one that
        // returns true. Only when none handles the result does it reach the base fragment.
        if (!getPresenter().onPickPhotoResult(requestCode, resultCode, data) &&
                !getPresenter().onEditPhotoResult(requestCode, resultCode, data) &&
                !getPresenter().onCommentFromGuestModeResult(requestCode, resultCode, data) &&
                !getPresenter().onLikeCommentFromGuestModeResult(requestCode, resultCode, data) &&
                !getPresenter().onComplainCommentFromGuestModeResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void goToPickPhoto() {
        handlePermission();
    }

    private void handlePermission() {
        // Runtime permissions exist from API 23 (M); on older versions storage access is granted
        // at install, so picking goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionAndRequestIfPossible();
        } else {
            onPermissionGranted();
        }
    }

    private void checkPermissionAndRequestIfPossible() {
        // Read and write storage must both already be granted. If either is missing, both are
        // requested together and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(Application.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Application.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, IBaseUploadView.PERMISSION_EXTERNAL_STORAGE_REQUEST);
        }
    }

    private void onPermissionGranted() {
        // Once storage access is confirmed, the presenter takes over the picking flow.
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request, and both results must be granted. Code 2011 is the
        // camera request, and the camera starts once it is granted.
        if (requestCode == IBaseUploadView.PERMISSION_EXTERNAL_STORAGE_REQUEST) {
            if (permissions.length > 0 && grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted();
            }
        } else if (requestCode == 2011) {
            // A new camera intent is built here because goToPhotoCamera did not keep its own. If
            // that intent is null, this ends without a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = Utils.takePhotoFromCameraIntent(requireContext(), getPresenter());
                if (cameraIntent != null)
                    startActivityForResult(cameraIntent, IBaseUploadView.PICK_PHOTO_FROM_CAMERA_REQUEST_CODE);
            }
        }
    }

    @Override
    public void clearComment() {
        // Resets the input after a send. Emptying the text fires onTextChanged and so revalidates;
        // the photo preview is swapped back for the add-photo button and the keyboard is hidden.
        comment.setText("");
        hideUploadImage();
        getBaseActivity().hideKeyboard();
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    /**
     * Sent as the post parameter of the comment_post analytics event.
     */
    public abstract String getPostTitle();

    @Override
    public void switchMode() {

    }

    @OnClick(R.id.send_button)
    void onSendButtonClick() {
        Bundle params = new Bundle();
        // is_authorized is the string true or false, depending on whether the current mode is
        // MAIN. The event is logged before the presenter handles the send, so it is recorded
        // whatever the send's outcome.
        params.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));
        params.putString("post", getPostTitle());
        Application.getFirebaseAnalytics().logEvent("comment_post", params);
        getPresenter().onSendButtonClick();
    }


}
