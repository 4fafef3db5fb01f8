package ir.galvalin;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;

import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.mvp.view.BaseActivity;
import ir.galvalin.utils.ImageUtils;

public class ShowImageActivity extends BaseActivity {

    public static final String MEDIA = "MEDIA";

    @BindView(R.id.image)
    protected ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MEDIA extra must hold a Media serialized as JSON, since it is parsed back with Gson.
        String media = getIntent().getStringExtra(MEDIA);
        Media md = new Gson().fromJson(media, Media.class);
        ImageUtils.loadImage(md, imageView, null, "s");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_show_image;
    }
}
