/*
 * Shows one Media image full screen. onCreate turns the JSON in the MEDIA extra back into a Media
 * using the app's Gson and loads it into the image view. The close button finishes the activity.
 */
package ir.galvalin.media.photo.fullscreen.views;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Application;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.utils.ImageUtils;

/**
 * One photo over the whole screen. The "Media" extra holds the Media as JSON.
 */
public class FullScreenPhotoActivity extends BaseActivity {

    public static final String MEDIA = "Media";

    @BindView(R.id.image)
    protected ImageView imageView;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold Media JSON, and Gson maps its fields onto Media by name.
        Media media = Application.getGson().fromJson(getIntent().getStringExtra(MEDIA), Media.class);
        ImageUtils.loadImage(media, imageView, null, "o");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_full_screen_photo;
    }
}
