/*
 * Loads remote photos into image views through Picasso, opens full-screen photo and video screens,
 * and turns files, drawables and views into bitmaps. Photo URLs come from Media for a target width
 * and are forced to HTTPS. They are then loaded either at once or after the view's first layout,
 * with a resize only when the photo reports it needs one. File bitmaps are decoded and then
 * rotated by their EXIF orientation. The layout-param helpers size a view from the screen width
 * minus a margin.
 */
package ir.galvalin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Application;
import ir.galvalin.media.photo.fullscreen.views.FullScreenPhotoActivity;
import ir.galvalin.media.video.fullscreen.FullScreenVideoActivity;
import ir.galvalin.ui.mvp.view.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class ImageUtils {
    public static final int MAX_SIZE_IN_PIXEL = 2048;

    public static String getUrl(@Nullable Media media, ImageView imageView, String previousUrl) {
        return getUrl(media, imageView.getLayoutParams().width, previousUrl);
    }

    public static String getUrl(@Nullable Media media, int maxImageWidth, String previousUrl) {
        if (media == null)
            return null;

        return media.getPhotoUrl(maxImageWidth, previousUrl)
                .replaceFirst("^http://", "https://");
    }

    /**
     * The resize decision here uses the view's measured width, so binding is arranged to happen
     * once that width can be known.
     */
    public static void loadImage(Media media, ImageView imageView, Drawable placeholder, String previousUrl) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        Runnable bindImage = () -> {
            String url = getUrl(media, imageView, previousUrl);
            if (media != null && media.getPhoto() != null && media.getPhoto().hasToBeResize(imageView.getMeasuredWidth(), previousUrl)) {
                Media.Photo photo = media.getPhoto();
                Picasso.get()
                        .load(url)
                        .placeholder(placeholder)
                        .resize(photo.getResizedX(), photo.getResizedY())
                        .into(imageView);
            } else {
                Picasso.get()
                        .load(url)
                        .placeholder(placeholder)
                        .into(imageView);
            }
        };
        // If the view has not been measured yet but its layout params give it a size, binding
        // waits for the first layout change. A view whose params are both zero, or one already
        // measured, binds at once.
        boolean viewNotMeasured = imageView.getMeasuredWidth() == 0 && imageView.getMeasuredHeight() == 0;
        boolean hasNoLayoutSize = layoutParams.width == 0 && layoutParams.height == 0;
        if (viewNotMeasured && !hasNoLayoutSize) {
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    bindImage.run();

                    // Removing the listener after the first call keeps later layouts from loading
                    // the image again.
                    imageView.removeOnLayoutChangeListener(this);
                }
            });
        } else {
            bindImage.run();
        }
    }

    public static void loadImage(Media media, ImageView imageView, String previousUrl) {
        loadImage(media, imageView, new ColorDrawable(Application.getContext().getResources().getColor(R.color.default_image_placeholder)), previousUrl);
    }

    /**
     * Unlike loadImage, this binds immediately and bases the resize decision on the layout-param
     * width rather than the measured width. The callback is told whether Picasso succeeds or
     * fails.
     */
    public static void loadImageWithCallback(Media media, ImageView imageView, Drawable placeholder, String previousUrl, Callback callback) {
        String url = getUrl(media, imageView, previousUrl);
        if (media != null && media.getPhoto() != null && media.getPhoto().hasToBeResize(imageView.getLayoutParams().width, previousUrl)) {
            Media.Photo photo = media.getPhoto();
            Picasso.get()
                    .load(url)
                    .placeholder(placeholder)
                    .resize(photo.getResizedX(), photo.getResizedY())
                    .into(imageView, callback);
        } else {
            Picasso.get()
                    .load(url)
                    .placeholder(placeholder)
                    .into(imageView, callback);
        }
    }

    /**
     * The receiving activity must read the "Media" extra and parse it back from the same JSON
     * form.
     */
    public static void viewPhotoFullScreen(BaseActivity activity, Media media) {
        Intent intent = new Intent(activity, FullScreenPhotoActivity.class);
        intent.putExtra("Media", Application.getGson().toJson(media));

        activity.startActivity(intent);
    }

    /**
     * Only the video URL is passed, under the "VIDEO_URL" key.
     */
    public static void viewVideoFullScreen(BaseActivity activity, Media media) {
        Intent intent = new Intent(activity, FullScreenVideoActivity.class);
        intent.putExtra("VIDEO_URL", media.getVideoUrl());

        activity.startActivity(intent);
    }

    /**
     * A null file yields a 1x1 black bitmap. Its orientation 0 matches no rotation case, so it is
     * returned as drawn.
     */
    public static Bitmap getBitmapFromFile(File file) {
        if (file != null) {
            return rotateBitmapToNormalOrientation(BitmapFactory.decodeFile(file.getAbsolutePath()), getFileOrientation(file));
        }

        return rotateBitmapToNormalOrientation(createBlackPixel(), 0);
    }

    /**
     * A BitmapDrawable hands back its own bitmap object. Any other drawable is drawn onto a new
     * bitmap at its intrinsic width and height.
     */
    public static Bitmap getBitmapFromDrawable(@DrawableRes int vectorDrawableId) {
        Drawable vectorDrawable = Objects.requireNonNull(ContextCompat.getDrawable(Application.getContext(), vectorDrawableId));

        // Use this if your `drawable` is a `BitmapDrawable`
        if (vectorDrawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) vectorDrawable).getBitmap();
        }

        // Use this if your `drawable` is **NOT** a `BitmapDrawable`
        return getBitmapFromDrawableImpl(
                vectorDrawable,
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight());
    }

    /**
     * The size is passed straight to the bitmap as both its width and its height in pixels, giving
     * a square.
     */
    public static Bitmap getBitmapFromDrawable(@DrawableRes int vectorDrawableId, int sizeInDp) {
        Drawable vectorDrawable = Objects.requireNonNull(ContextCompat.getDrawable(Application.getContext(), vectorDrawableId));

        return getBitmapFromDrawableImpl(
                vectorDrawable,
                sizeInDp,
                sizeInDp);
    }

    /**
     * The canvas is first cleared to fully transparent. The drawable's bounds are then set to the
     * whole bitmap, so the drawable is stretched to fill it.
     */
    private static Bitmap getBitmapFromDrawableImpl(@NonNull Drawable drawable, int widthInDp, int heightInDp) {
        Bitmap bitmap = Bitmap.createBitmap(widthInDp, heightInDp, Bitmap.Config.ARGB_8888);
        drawable.setBounds(new Rect(0, 0, widthInDp, heightInDp));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawARGB(0, 0, 0, 0);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The context is cast to Activity to read the display size, so passing any other context
     * throws. The view is given wrap-content params, then measured and laid out against the screen
     * size, and drawn into a bitmap of its measured size.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    private static Bitmap createBlackPixel() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(Application.getContext(), R.color.black));

        canvas.drawRect(0, 0, 1, 1, paint);

        return bitmap;
    }

    /**
     * Returns 0 when the EXIF data cannot be read, and ORIENTATION_UNDEFINED when the tag is
     * absent. Neither value matches a rotation case.
     */
    private static int getFileOrientation(File file) {
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    }

    /**
     * Only the 90, 180 and 270 degree tags rotate. Every other value, including the mirrored ones,
     * returns the bitmap unchanged.
     */
    private static Bitmap rotateBitmapToNormalOrientation(Bitmap bitmap, int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                // bitmap is already in normal orientation.
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
        }

        return bitmap;
    }

    private static Bitmap rotateImage(Bitmap bitmap, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);

        // The matrix maps the full bitmap into a new one, swapping width and height for 90 and 270
        // degrees. Filtering smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void setFullWidthSquareParams(View view, int marginWidth) {
        setFullWidthParams(view, 1.0D, marginWidth);
    }

    /**
     * Width is the screen width minus the margin, and height is that width times the multiplier,
     * truncated. For example, a 1080 screen with margin 40 and multiplier 0.5 gives 1040 by 520.
     * Only the params' fields are set here.
     */
    public static void setFullWidthParams(View view, double multiplierAgainstWidth, int marginWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.width = Utils.getScreenWidth(Application.getContext()) - marginWidth;
        layoutParams.height = (int) (layoutParams.width * multiplierAgainstWidth);
    }
}
