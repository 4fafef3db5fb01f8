/*
 * Reads a Media object passed to this screen and shows its image: onCreate turns the intent extra
 * back into a Media and hands it to ImageUtils, which loads it into the bound imageView.
 */
package ir.galvalin;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import ir.galvalin.api.entities.Media;
import ir.galvalin.app.Application;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.utils.ImageUtils;

public class ShowImageActivity extends BaseActivity {

    public static final String MEDIA = "MEDIA";

    @BindView(R.id.image)
    protected ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MEDIA extra must hold a Media serialized as JSON; the app's Gson reads its photo data.
        String mediaJson = getIntent().getStringExtra(MEDIA);
        // If the extra is absent, Gson returns null for a null string, and that null Media is
        // still passed on to ImageUtils.
        Media media = Application.getGson().fromJson(mediaJson, Media.class);
        ImageUtils.loadImage(media, imageView, null, "s");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_show_image;
    }
}
