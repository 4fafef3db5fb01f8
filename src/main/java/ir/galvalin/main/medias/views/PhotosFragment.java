/*
 * Shows a paged, multi-column grid of photos for one owner and passes scrolling, refresh and
 * touches to the presenter built in createPresenter. The presenter drives the view through the
 * IPhotosView callbacks: showData builds a fresh adapter for the first page, showMoreData appends
 * pages requested when the list scrolls toward its end, and showNewData merges pull-to-refresh
 * results. The refresh callbacks only stop the spinner. The adapter field outlives the view
 * hierarchy, so a rebuilt view reuses it instead of fetching again. Opening a photo copies the
 * loaded photos into a static list on the full-screen activity before starting it.
 */
package ir.galvalin.main.medias.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.app.Const;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.main.medias.models.PhotosModel;
import ir.galvalin.main.medias.presenters.IPhotosPresenter;
import ir.galvalin.main.medias.presenters.PhotosPresenter;
import ir.galvalin.media.photo.fullscreen.views.FullScreenTopicPhotosActivity;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultMultiColumnRecyclerView;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class PhotosFragment extends BaseMainFragment<MediasWithTopicInfoResponse<Photo>, IPhotosPresenter> implements IPhotosView {

    /**
     * Null until the first showData, and the wait-item, append and full-screen methods dereference
     * it, so they expect the first page to have arrived.
     */
    private PhotosAdapter adapter;

    /**
     * Cached owner id. getInstance sets it directly, and getUriOwner restores it from the
     * arguments when the fragment was recreated with only its Bundle.
     */
    private String uriOwner;
    private static final String ARG_URI_OWNER = "uri_owner";

    @BindView(R.id.list)
    DefaultMultiColumnRecyclerView list;
    @BindView(R.id.refresh)
    BikeSwipeRefreshLayout refresh;
    @BindView(R.id.place_holder)
    View placeHolder;

    public static PhotosFragment getInstance(String uriOwner){
        PhotosFragment photosFragment = new PhotosFragment();
        photosFragment.uriOwner = uriOwner;
        // The owner is also put in the arguments because a system-recreated fragment keeps its
        // Bundle but loses plain fields.
        Bundle args = new Bundle();
        args.putString(ARG_URI_OWNER, uriOwner);
        photosFragment.setArguments(args);
        return photosFragment;
    }
    @Override
    protected void adjustView(View root) {
        super.adjustView(root);

        list.addItemDecoration(new PhotoItemDecorator());
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());

        // A non-null adapter means data was loaded before this view was rebuilt, so it is
        // reattached rather than requested again.
        if (adapter == null)
            getPresenter().getData();
        else
            list.setAdapter(adapter);

        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });

    }

    @Override
    public IPhotosPresenter createPresenter() {
        return new PhotosPresenter(this, new PhotosModel(), Const.PHOTO_COUNT);
    }

    @Override
    public void showData(MediasWithTopicInfoResponse<Photo> response) {
        // Copied into a new list of the adapter's item type, so the adapter adds to and removes
        // from its own list rather than the response's.
        ArrayList<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
        adapter = new PhotosAdapter(items, response.getCount(), getPresenter());
        list.setAdapter(adapter);

        // The placeholder shows only when the first page comes back with no photos.
        placeHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWaitItem() {
        adapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        adapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Photo> newItems) {
        ArrayList<IBaseAdapterItem> items = new ArrayList<>(newItems);
        adapter.addItemsAndNotify(items);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onRefreshCompleted() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void showNewData(MediasWithTopicInfoResponse<Photo> response) {
        ArrayList<IBaseAdapterItem> items = new ArrayList<>(response.getItems());
        adapter.addNewItemsAndNotify(items);
    }

    @Override
    public String getUriOwner() {
        if (uriOwner == null && getArguments() != null)
            uriOwner = getArguments().getString(ARG_URI_OWNER);
        return uriOwner;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_photos;
    }

    @Override
    public void goToTopicMediasFullScreen(int position) {
        // Replaced rather than cleared, then filled with Photo items only, so progress rows or any
        // other non-photo entries in the adapter are skipped.
        FullScreenTopicPhotosActivity.initialPhotos = new ArrayList<>();
        List<IBaseAdapterItem> items = adapter.getItems();
        for (int i = 0 ; i < items.size(); i++) {
            if (items.get(i) instanceof Photo)
                FullScreenTopicPhotosActivity.initialPhotos.add((Photo) items.get(i));
        }

        Intent intent = new Intent(getActivity(), FullScreenTopicPhotosActivity.class);
        intent.putExtra("CURRENT_POSITION", position);
        intent.putExtra("PARAMS", getPresenter().getRequestParams());
        intent.putExtra("TOTAL_AVAIlABLE_ITEMS_COUNT", adapter.getTotalAvailableItemsCount());
        intent.putExtra("URI_OWNER", uriOwner);
        // Started from the main activity, so the result for request code 2 goes to that activity's
        // onActivityResult, not to this fragment.
        getMainActivity().startActivityForResult(intent, 2);
    }
}
