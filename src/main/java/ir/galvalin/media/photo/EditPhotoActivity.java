/*
 * Shows a bitmap passed in through editPhotoBitmap in a crop view and lets the user reset, rotate
 * or square the crop. Save first checks the storage permissions and asks for them if needed. Once
 * they are granted, the crop is read on the UI thread and written as a JPEG on a new thread, and
 * the activity then finishes. resultFile and PHOTO_CHANGED_RESULT are the output that a caller can
 * check.
 */
package ir.galvalin.media.photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.utils.CompatConst;
import ir.galvalin.utils.FileUtils;
import ir.galvalin.widgets.imagecropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class EditPhotoActivity extends BaseActivity {

    /**
     * Must be set before launching. It is cleared when the editor finishes (a recreated editor
     * keeps it), so set it again for every launch. If it is null, onCreate shows nothing and
     * width and height stay 0.
     */
    public static Bitmap editPhotoBitmap;

    /**
     * Set as the result only after the file has been written; after an IOException the activity
     * finishes without setting it.
     */
    public static final int PHOTO_CHANGED_RESULT = 99;
    /**
     * Assigned before the write, so after a failed write it can name a file even though the result
     * code was never set.
     */
    public static File resultFile;
    public static final String FILE_NAME = "cropped_photo";

    /**
     * Request code that onRequestPermissionsResult matches on.
     */
    private static final int PERMISSION_EXTERNAL_STORAGE = 1;
    /**
     * Each rotate click adds -90 degrees, so four clicks make a full turn.
     */
    private static final int ROTATION_DEGREES = -90;

    private int height;
    private int width;

    @BindView(R.id.crop_image_view)
    protected CropImageView cropImageView;
    @BindView(R.id.wait_screen)
    protected View waitScreen;

    @BindString(R.string.problem_saving_photo)
    protected String problemSavingPhoto;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        finish();
    }

    @OnClick(R.id.save)
    protected void onSaveClick() {
        checkPermissionAndRequestIfPossible();
    }

    @OnClick(R.id.clear)
    protected void onClearClick() {
        // Rotation goes back to 0 first, and then the crop covers the whole bitmap from (0,0) to
        // (width,height).
        cropImageView.setRotatedDegrees(0);
        cropImageView.setCropRect(new Rect(0, 0, width, height));
    }

    @OnClick(R.id.rotate)
    protected void onRotateClick() {
        cropImageView.rotateImage(ROTATION_DEGREES);
    }

    @OnClick(R.id.square)
    protected void onSquareClick() {
        setCropRectToSquare();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (editPhotoBitmap != null) {
            cropImageView.setImageBitmap(editPhotoBitmap);

            height = editPhotoBitmap.getHeight();
            width = editPhotoBitmap.getWidth();
        }
    }

    private void save(Bitmap bitmap) {
        try {
            resultFile = FileUtils.createJpgPhotoFile(FILE_NAME);
            FileUtils.writeBitmapToFile(bitmap, resultFile);
            setResult(PHOTO_CHANGED_RESULT);
        } catch (IOException e) {
            showToast(problemSavingPhoto);
        }
        // Runs on success and on failure, so every save attempt closes the editor.
        finish();
    }

    /**
     * Shrinks the longer side of the crop to match the shorter one and keeps it centred. For
     * example, 0,0,400,300 gives a margin of 50 and becomes 50,0,350,300. Integer division can
     * leave the result one pixel off square: 401 by 300 gives 301 by 300.
     */
    private void setCropRectToSquare() {
        Rect rect = cropImageView.getCropRect();
        // With no crop rect, nothing changes.
        if (rect == null) {
            return;
        }

        // Kept so the user's rotation comes back after the rect is applied at 0 degrees.
        int degree = cropImageView.getRotatedDegrees();
        // Equal sides take the else branch with a margin of 0, which leaves the rect unchanged.
        if (rect.right - rect.left > rect.bottom - rect.top) {

            int margin = ((rect.right - rect.left) - (rect.bottom - rect.top)) / 2;

            cropImageView.setRotatedDegrees(0);
            cropImageView.setCropRect(new Rect(rect.left + margin, rect.top,
                    rect.right - margin, rect.bottom));
        } else {
            int margin = ((rect.bottom - rect.top) - (rect.right - rect.left)) / 2;

            cropImageView.setRotatedDegrees(0);
            cropImageView.setCropRect(new Rect(rect.left, rect.top + margin,
                    rect.right, rect.bottom - margin));
        }
        cropImageView.setRotatedDegrees(degree);
    }

    private void checkPermissionAndRequestIfPossible() {
        // Saves when read permission is granted and either HAS_PERMISSIONS is false or write
        // permission is also granted.
        if ((!CompatConst.HAS_PERMISSIONS
                || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                )
            onPermissionGranted();
        else {
            // Both are asked for together, and the answer arrives in onRequestPermissionsResult in
            // this order.
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_EXTERNAL_STORAGE);
        }
    }

    private void onPermissionGranted() {
        // Only the file write runs off the UI thread; the crop is read before the thread starts.
        final Bitmap croppedImage = cropImageView.getCroppedImage();
        // Nothing hides the wait screen again, because save finishes the activity.
        waitScreen.setVisibility(View.VISIBLE);

        Thread thread = new Thread(() -> save(croppedImage));
        thread.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_EXTERNAL_STORAGE:
                // Index 0 is write and index 1 is read, in the order they were requested.
                if (permissions.length > 0 &&
                        grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED
                        &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else {
                    // A denial shows the same message as a failed write, and the editor stays
                    // open.
                    showToast(problemSavingPhoto);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            editPhotoBitmap = null;
        }
    }
}
