/*
 * Shows a paged full-screen gallery over a local photos list that starts as a copy of
 * initialPhotos and grows when the presenter delivers pages through showMoreData. Each page change
 * calls showPhotoInfo, which fills the counter, description and date and, on the last loaded page,
 * asks the presenter for more. showWaitItem and hideWaitItem toggle isLoading, and no further
 * request is made while it is true. The pager adapter reads the same list, so every append is
 * followed by notifyDataSetChanged.
 */
package ir.galvalin.media.photo.fullscreen.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.media.photo.fullscreen.models.FullScreenTopicPhotosModel;
import ir.galvalin.media.photo.fullscreen.presenters.FullScreenTopicPhotosPresenter;
import ir.galvalin.media.photo.fullscreen.presenters.IFullScreenTopicPhotosPresenter;
import ir.galvalin.ui.custom.spannable.LinkTouchMovementMethod;
import ir.galvalin.ui.mvp.view.BaseMVPActivity;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Swipes through topic photos over the whole screen, with each photo's description and date. The
 * photos come in initialPhotos; with a PARAMS extra (the request they came from) further pages are
 * loaded up to TOTAL_AVAIlABLE_ITEMS_COUNT. Opening a topic or a description link closes with
 * LINK_RESULT and the uri in LINK_URI.
 */
public class FullScreenTopicPhotosActivity
        extends BaseMVPActivity<MediasWithTopicInfoResponse<Photo>, IFullScreenTopicPhotosPresenter>
        implements IFullScreenTopicPhotosView {

    /**
     * Must be set before every start.
     */
    public static List<Photo> initialPhotos;

    public static final int LINK_RESULT = 1;
    public static final String LINK_URI = "LINK_URI";
    /**
     * Passed to the presenter in createPresenter together with the initial photo count.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.pager)
    protected ViewPager pager;
    @BindView(R.id.counter)
    protected TextView counter;
    @BindView(R.id.description)
    protected TextView description;
    @BindView(R.id.date)
    protected TextView date;
    @BindView(R.id.topic_info)
    protected View topicInfo;
    @BindString(R.string.full_screen_photos_counter)
    protected String counterFormat;

    private final List<Photo> photos = new ArrayList<>();
    private PhotosPagerAdapter adapter;
    /**
     * Defaults to the initial photo count when the extra is absent, which turns paging off because
     * photos.size() < totalCount then never holds.
     */
    private int totalCount;
    /**
     * True between showWaitItem and hideWaitItem; while set, showPhotoInfo does not ask for
     * another page.
     */
    private boolean isLoading;

    @OnClick(R.id.close)
    protected void onCloseClick() {
        finish();
    }

    @OnClick(R.id.topic_info)
    protected void onTopicInfoClick() {
        // The pager index is also an index into photos, because the adapter count is
        // photos.size().
        getPresenter().onTopicClick(photos.get(pager.getCurrentItem()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without initialPhotos there is nothing to show, so the screen closes at once; a static
        // field starts out null in a new process.
        if (initialPhotos == null) {
            finish();
            return;
        }
        // Copies the items, so later pages are appended here and not to initialPhotos.
        photos.addAll(initialPhotos);
        totalCount = getIntent().getIntExtra("TOTAL_AVAIlABLE_ITEMS_COUNT", photos.size());
        topicInfo.setVisibility(getIntent().getBooleanExtra("SHOW_TOPIC_INFO", true) ? View.VISIBLE : View.GONE);
        description.setMovementMethod(new LinkTouchMovementMethod());

        adapter = new PhotosPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhotoInfo(position);
            }
        });
        // For position 0 the page does not change, so no onPageSelected arrives; the explicit
        // showPhotoInfo below fills the info in every case. Example: CURRENT_POSITION 3 with 10
        // photos opens on the fourth photo.
        int position = getIntent().getIntExtra("CURRENT_POSITION", 0);
        pager.setCurrentItem(position, false);
        showPhotoInfo(pager.getCurrentItem());
    }

    @Override
    public IFullScreenTopicPhotosPresenter createPresenter() {
        // initialPhotos may be null here; the count is then 0.
        return new FullScreenTopicPhotosPresenter(this, new FullScreenTopicPhotosModel(), PAGE_SIZE,
                initialPhotos == null ? 0 : initialPhotos.size());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_full_screen_topic_photos;
    }

    private void showPhotoInfo(int position) {
        if (photos.isEmpty()) {
            return;
        }
        // Example: position 4 with totalCount 57 passes 5 and 57 to counterFormat.
        counter.setText(String.format(counterFormat, position + 1, totalCount));
        Photo photo = photos.get(position);
        // Description spans send their clicks to the presenter; the LinkTouchMovementMethod set in
        // onCreate makes them tappable.
        description.setText(StringUtils.prepareClickableSpan(photo.getTopicMedia().getMediaDescription(), getPresenter()));
        date.setText(DateUtils.dateToString(photo.getCreateDate()));
        // The last loaded photo asks for the next page while the server has more.
        if (position == photos.size() - 1 && photos.size() < totalCount && !isLoading
                && getIntent().hasExtra("PARAMS")) {
            // PARAMS is required because getRequestParams copies that extra. Example: 20 of 57
            // loaded, and reaching position 19 requests the next page.
            getPresenter().onNeedMoreData();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public HashMap<String, String> getRequestParams() {
        // Returns a copy, so changes the caller makes do not reach the intent's map; the copy
        // constructor throws on a missing extra, which the hasExtra check in showPhotoInfo avoids.
        return new HashMap<>((HashMap<String, String>) getIntent().getSerializableExtra("PARAMS"));
    }

    @Override
    public void closeWithLink(String uri) {
        Intent data = new Intent();
        data.putExtra(LINK_URI, uri);
        // Result code LINK_RESULT with LINK_URI lets the starting screen tell this exit from the
        // close button, which sets no result.
        setResult(LINK_RESULT, data);
        finish();
    }

    @Override
    public void showWaitItem() {
        isLoading = true;
    }

    @Override
    public void hideWaitItem() {
        isLoading = false;
    }

    @Override
    public void showMoreData(List<Photo> result) {
        // Appending and then notifying keeps the adapter count in step with photos; showPhotoInfo
        // then refreshes the counter with the page still shown.
        photos.addAll(result);
        adapter.notifyDataSetChanged();
        showPhotoInfo(pager.getCurrentItem());
    }

    /**
     * Creates one ImageView per page on demand and removes it on destroy; the view itself is the
     * page key, so isViewFromObject compares identity.
     */
    private class PhotosPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageUtils.loadImage(photos.get(position).getMedia(), imageView, null, "o");
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
