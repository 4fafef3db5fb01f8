/*
 * Produces and caches map marker images. Plain drawables are cached by resource id, and inflated
 * marker layouts showing a title or number are rendered to bitmaps cached by a string key.
 * Layout-based methods inflate and fill a view on each call but render it only when its key is not
 * yet cached, then wrap the bitmap in a new BitmapDescriptor. The pin helpers choose active or
 * inactive, plus or numbered drawables from the selection and new-point flags. No method removes
 * cached entries.
 */
package ir.galvalin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.collection.SparseArrayCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import ir.galvalin.R;

public final class MapBitmapDescriptorCache {
    /**
     * Descriptors for plain drawables, keyed by drawable resource id.
     */
    private final SparseArrayCompat<BitmapDescriptor> bitmapDescriptorCache = new SparseArrayCompat<>();
    /**
     * Rendered layout bitmaps, keyed by a string built from resource ids and text.
     */
    private final ArrayMap<String, Bitmap> bitmapCache = new ArrayMap<>();

    public BitmapDescriptor getBitmapDescriptor(@DrawableRes int drawableRes) {
        BitmapDescriptor bitmapDescriptor = bitmapDescriptorCache.get(drawableRes);
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                    ImageUtils.getBitmapFromDrawable(drawableRes)
            );
            bitmapDescriptorCache.append(drawableRes, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    /**
     * The passed view is rendered only on a cache miss and ignored on a hit, so a key must fully
     * describe what the view shows.
     */
    public Bitmap getBitmap(Context context, View view, String cacheId) {
        Bitmap bitmap = bitmapCache.get(cacheId);
        if (bitmap == null) {
            bitmap = ImageUtils
                    .createDrawableFromView(
                            context,
                            view
                    );
            bitmapCache.put(cacheId, bitmap);
        }
        return bitmap;
    }

    @NonNull
    public BitmapDescriptor getLayoutBitmapDescriptor(Context context, @LayoutRes int layoutRes, String title) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")
        View layout = inflater.inflate(layoutRes, null);
        // The inflated layout must hold a TextView with id tv_title, or setText is called on null.
        TextView button = layout.findViewById(R.id.tv_title);
        button.setText(title);
        // The key joins the layout id and title as text, so id 7 with title "Home" gives "7Home".
        return BitmapDescriptorFactory.fromBitmap(getBitmap(context, layout, layoutRes + title));
    }

    @NonNull
    public BitmapDescriptor getPinNumberedBitmapDescriptor(Context context, @DrawableRes int pinRes, String addressName) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.mapitem_pin, null);
        ((ImageView) layout.findViewById(R.id.iv_background)).setImageResource(pinRes);
        ((TextView) layout.findViewById(R.id.tv_address)).setText(addressName);
        // The two ids are added as numbers before the address is appended, so pin 5, layout 7 and
        // address "3" give "123".
        return BitmapDescriptorFactory.fromBitmap(getBitmap(context, layout, pinRes + R.layout.mapitem_pin + addressName));
    }

    @NonNull
    public BitmapDescriptor getIconNewPointOrNumbered(@NonNull Context context, boolean isNewPoint, int position) {
        if (!isNewPoint) {
            return getPinNumberedBitmapDescriptor(context,
                    R.drawable.ic_pin_numbered_inactive,
                    String.valueOf(position));
        }
        return getBitmapDescriptor(R.drawable.ic_pin_plus_inactive);
    }

    @NonNull
    @WorkerThread
    public BitmapDescriptor getIconBitmapDescriptor(@DrawableRes int drawableRes) {
        return getBitmapDescriptor(drawableRes);
    }

    @NonNull
    @WorkerThread
    public BitmapDescriptor getIconNumbered(@NonNull Context context, @DrawableRes int numberedDrawableRes, int position) {
        return getPinNumberedBitmapDescriptor(context, numberedDrawableRes, String.valueOf(position));
    }

    @NonNull
    @WorkerThread
    public BitmapDescriptor getIconNumbered(@NonNull Context context, boolean isSelected, int position) {
        return getPinNumberedBitmapDescriptor(context,
                isSelected ?
                        R.drawable.ic_pin_numbered_active :
                        R.drawable.ic_pin_numbered_inactive,
                String.valueOf(position));
    }

    @WorkerThread
    @NonNull
    public BitmapDescriptor getIconNewPointOrNumbered(@NonNull Context context, boolean isNewPoint, boolean isSelected, int position) {
        if (isNewPoint) {
            return getBitmapDescriptor(isSelected ? R.drawable.ic_pin_plus_active : R.drawable.ic_pin_plus_inactive);
        }
        return getPinNumberedBitmapDescriptor(context,
                isSelected ?
                        R.drawable.ic_pin_numbered_active :
                        R.drawable.ic_pin_numbered_inactive,
                String.valueOf(position));
    }
}
