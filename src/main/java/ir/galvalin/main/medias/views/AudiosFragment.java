/*
 * Lists audio media for one owner, driven by a presenter that is also handed to each adapter as
 * its event listener. adjustView starts the first load and connects end-of-list scrolling and
 * pull-to-refresh to the presenter. The view methods here put results into the list: showData
 * builds a fresh adapter, and the more-data, new-data and wait-item methods change that adapter.
 * Playback is paused when the fragment is hidden, and the player is released on destroy.
 */
package ir.galvalin.main.medias.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Audio;
import ir.galvalin.api.entities.responses.MediasWithTopicInfoResponse;
import ir.galvalin.app.Const;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.main.medias.models.AudiosModel;
import ir.galvalin.main.medias.presenters.AudiosPresenter;
import ir.galvalin.main.medias.presenters.IAudiosPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.Utils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public final class AudiosFragment extends BaseMainFragment<MediasWithTopicInfoResponse<Audio>, IAudiosPresenter> implements IAudiosView {

    @BindString(R.string.share)
    String share;
    @BindString(R.string.complain)
    String complain;
    @BindString(R.string.device_can_not_share_link)
    String deviceCanNotShareLink;
    @BindView(R.id.list)
    protected DefaultRecyclerView list;
    @BindView(R.id.refresh)
    protected BikeSwipeRefreshLayout refresh;
    @BindView(R.id.place_holder)
    protected View placeHolder;
    /**
     * Null until the first showData. showWaitItem, hideWaitItem, showMoreData and showNewData
     * dereference it, so they rely on showData having run first.
     */
    private AudiosAdapter mAdapter;
    /**
     * Set directly by getInstance; after recreation getUriOwner restores it from the arguments.
     */
    private String uriOwner;
    private static final String ARG_URI_OWNER = "uri_owner";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_audios;
    }

    /**
     * uriOwner is stored in a field and also in the fragment arguments so it survives recreation.
     */
    public static AudiosFragment getInstance(String uriOwner) {
        AudiosFragment fragment = new AudiosFragment();
        fragment.uriOwner = uriOwner;
        Bundle args = new Bundle();
        args.putString(ARG_URI_OWNER, uriOwner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);

        // Reaching the end of the list asks the presenter for the next page.
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        list.addItemDecoration(new AudiosItemDecorator());

        // Runs after the list listener and decoration are in place, so the first page lands in a
        // configured list.
        getPresenter().getData();
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
    }

    @Override
    public void onShareClick(String link) {
        // A null or empty link is ignored silently. When no share intent can be built, the user
        // sees a toast instead of a crash from startActivity.
        if (Utils.isNullOrEmpty(link))
            return;

        Intent intent = Utils.createShareMediaByLinkIntent(requireContext(), link);
        if (intent != null)
            startActivity(intent);
        else
            showToast(deviceCanNotShareLink);
    }

    @Override
    public IAudiosPresenter createPresenter() {
        return new AudiosPresenter(this, new AudiosModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void showData(MediasWithTopicInfoResponse<Audio> data) {
        // Copying widens List<Audio> to the adapter's item type and gives the adapter a list of
        // its own.
        List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());

        // Each full load replaces the previous adapter. The presenter is passed as the adapter's
        // IEventListener, and data.getCount() as its count.
        mAdapter = new AudiosAdapter(items, data.getCount(), getPresenter());

        list.setAdapter(mAdapter);

        // The placeholder shows only when the first page has no items.
        placeHolder.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWaitItem() {
        mAdapter.addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        mAdapter.removeProgressBarItem();
    }

    @Override
    public void showMoreData(List<Audio> data) {
        List<IBaseAdapterItem> items = new ArrayList<>(data);

        mAdapter.addItemsAndNotify(items);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onRefreshCompleted() {
        // The spinner stops on success and on error alike, so a failed refresh never leaves it
        // running.
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void showNewData(MediasWithTopicInfoResponse<Audio> data) {
        List<IBaseAdapterItem> items = new ArrayList<>(data.getItems());

        // Unlike showData, a refresh merges into the existing adapter instead of rebuilding it.
        mAdapter.addNewItemsAndNotify(items);
    }

    @Override
    public String getUriOwner() {
        // Falls back to the arguments when the field is null, as it is when the system recreates
        // the fragment through its default constructor.
        if (uriOwner == null && getArguments() != null)
            uriOwner = getArguments().getString(ARG_URI_OWNER);
        return uriOwner;
    }

    @Override
    public void showShareMenu(View.OnClickListener shareClickListener) {
        requireBaseActivity().showDialog(SingleMenuItemDialog.getInstance(share, shareClickListener));
    }

    @Override
    public void showShareComplainMenu(View.OnClickListener shareClickListener, View.OnClickListener complainClickListener) {
        requireBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(share, complain, shareClickListener, complainClickListener));
    }

    @Override
    public AudiosAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only after the base class has handled onDestroy.
        getPresenter().releasePlayer();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();

        // Pauses only once a list has loaded with items, which skips the call before the first
        // showData.
        if (mAdapter != null && !Utils.isNullOrEmpty(mAdapter.getItems()))
            getPresenter().pausePlaying();
    }
}
