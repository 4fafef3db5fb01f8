/*
 * Declares what a media-upload screen must offer on top of the MVP view and uploader view
 * contracts: request codes for permission, gallery, camera, audio and photo-edit results,
 * accessors for its fragment manager, audio player, drag helper, text and single photo, and
 * switches for attaching media, the send button, toolbar text and the choice between the list and
 * the single-image display.
 */
package ir.galvalin.media.upload.views;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import ir.galvalin.media.audio.UploadProgressAudioPlayer;
import ir.galvalin.media.upload.MediaUploader;
import ir.galvalin.media.upload.UploadProgressSingleImageView;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IBaseUploadView<DataClass>
    extends IBaseMVPView<DataClass>, MediaUploader.IUploaderView {

  int PERMISSION_EXTERNAL_STORAGE_REQUEST = 1;

  int PICK_PHOTO_FROM_GALLERY_REQUEST_CODE = 10;
  /**
   * The pick and edit codes run on from 10: camera photo 11, gallery video 12, camera video 13,
   * audio 14 and photo edit 15.
   */
  int PICK_PHOTO_FROM_CAMERA_REQUEST_CODE = PICK_PHOTO_FROM_GALLERY_REQUEST_CODE + 1;
  int PICK_VIDEO_FROM_GALLERY_REQUEST_CODE = PICK_PHOTO_FROM_CAMERA_REQUEST_CODE + 1;
  int PICK_VIDEO_FROM_CAMERA_REQUEST_CODE = PICK_VIDEO_FROM_GALLERY_REQUEST_CODE + 1;
  int PICK_AUDIO_REQUEST_CODE = PICK_VIDEO_FROM_CAMERA_REQUEST_CODE + 1;

  String ADD_PHOTO = "ADD_PHOTO";
  int EDIT_PHOTO_REQUEST_CODE = PICK_AUDIO_REQUEST_CODE + 1;

  FragmentManager getSupportFragmentManager();

  UploadProgressAudioPlayer getAudioPlayer();

  ItemTouchHelper getItemTouchHelper();

  String getText();

  UploadProgressSingleImageView getSinglePhoto();

  void disableAttachMedia();

  void enableAttachMedia();

  void switchToRecycler();

  void changeAdapter(boolean switchToEdit);

  void switchToSingleImage();

  void hideSingleImage();

  void hideKeyboard();

  void enableSendButton();

  void disableSendButton();

  void setToolbarText(boolean text);

  void showExitDialog();

  void close();
}
