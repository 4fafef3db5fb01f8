/*
 * Stacks one ImageView per photo in this LinearLayout. Each view is as wide as the screen and as
 * tall as that width divided by the photo's ratio. Every photo after the first has a delimiter gap
 * above it. A tap reports the whole list and the tapped index to the listener given to addPhotos.
 */
package ir.galvalin.media.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.galvalin.R;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class PhotoFullWidthList extends LinearLayout {

    private int delimiterHeight;

    public PhotoFullWidthList(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 of MediaFullWidthList holds the delimiter height, with a default dimension as
        // fallback; the array is recycled even if reading it throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MediaFullWidthList);
        try {
            delimiterHeight = array.getDimensionPixelOffset(0,
                    (int) getResources().getDimension(R.dimen.full_width_photo_default_delimiter));
        } finally {
            array.recycle();
        }
    }

    private IEventListener eventListener;

    /**
     * Appends to any views already added and replaces the listener for all of them.
     */
    public void addPhotos(final List<Photo> photos, IEventListener eventListener) {
        this.eventListener = eventListener;
        for (int i = 0; i < photos.size(); i++)
            addPhoto(photos, i);
    }

    private void addPhoto(final List<Photo> photos, final int position) {

        final Photo photo = photos.get(position);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();

        layoutParams.width = Utils.getScreenWidth(getContext());
        // For example, a 1080-pixel screen and a ratio of 1.5 give a height of 720; fractions are
        // truncated.
        layoutParams.height = (int) (layoutParams.width / photo.getMedia().getPhoto().getRatio());

        // The first photo gets no top margin, so gaps appear only between photos.
        if (position > 0) {
            layoutParams.setMargins(0, delimiterHeight, 0, 0);
        }

        // The placeholder colour shows until the image loads.
        ImageUtils.loadImage(photo.getMedia(), imageView, new ColorDrawable(getResources().getColor(R.color.default_image_placeholder)), "o");
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, so a listener from a later addPhotos call
                // applies here too.
                if (eventListener != null)
                    eventListener.onPhotoClick(photos, position);
            }
        });
    }

    public interface IEventListener {
        void onPhotoClick(List<Photo> photos, int position);
    }
}
