/*
 * Base screen for a bike entity: a titled toolbar above the topics list, with pull-to-refresh,
 * paging on scroll and a back button all forwarded to the presenter. adjustView wires these, asks
 * the presenter for data and then treats the fragment as shown. The lifecycle hooks stop the bike
 * adapter's slideshow and video on hide and pause, and resume them on show and resume.
 * onDestroyView hides the fragment and then releases the player. Subclasses supply the title and
 * the object name.
 */
package ir.galvalin.bike.base.views;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.bike.base.models.BaseEntityResponse;
import ir.galvalin.bike.base.presenters.IBaseBikePresenter;
import ir.galvalin.bike.views.DescriptionFragment;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.topics.views.BaseTopicsWithHeaderFragment;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBikeFragment<ResponseClass extends BaseEntityResponse, PresenterClass extends IBaseBikePresenter>
        extends BaseTopicsWithHeaderFragment<ResponseClass, PresenterClass> implements IBaseBottomTabItem, IBaseBikeView<ResponseClass> {

    @BindView(R.id.title)
    protected TextView title;
    @BindColor(R.color.default_image_placeholder)
    protected int coverPlaceholder;
    @BindString(R.string.description)
    protected String description;
    @BindString(R.string.complain)
    protected String complain;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * The back arrow is handled by the presenter, not here.
     */
    @OnClick(R.id.back)
    protected void onHomeButtonClick() {
        getPresenter().onBackClick();
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        adjustToolbar();
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        refresh.setOnRefreshListener(() -> {
            getPresenter().onPullToRefresh();
            SoundUtils.playRefreshUp();
        });
        list.setScrolledListenerExt(() -> getPresenter().onNeedMoreData());
        // getData runs only after the refresh and paging listeners are set. onFragmentShow then
        // resumes adapter media, and its calls check the adapter for null.
        getPresenter().getData();
        onFragmentShow();
    }

    @Override
    protected View getInsetShiftedView() {
        return toolbar;
    }

    private void adjustToolbar() {
        title.setText(getTitle());
    }

    @Override
    public void showWaitItem() {
        getAdapter().addProgressBarItem();
    }

    @Override
    public void hideWaitItem() {
        getAdapter().removeProgressBarItem();
    }

    /**
     * The topics are copied into a list of the adapter's item type, because a List<Topic> is not a
     * List<IBaseAdapterItem> under Java generics.
     */
    @Override
    public void showMoreData(final List<Topic> list) {
        final List<IBaseAdapterItem> newList = new ArrayList<>();
        newList.addAll(list);
        getAdapter().addItemsAndNotify(newList);
    }


    protected abstract String getObjectName();

    @Override
    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    public void onRefreshCompleted() {
        refresh.setRefreshing(false);
    }

    @Override
    public void switchMode() {
        // Do nothing here
    }

    /**
     * Empty here, so this class does not render a new response.
     */
    @Override
    public void showNewData(ResponseClass response) {
    }

    @Override
    public void onRefreshError() {
        refresh.setRefreshing(false);
    }

    @Override
    public void goToDescription(final String text) {
        getMainActivity().addBottomItem(DescriptionFragment.getInstance(description, text));
    }

    /**
     * A topic at index 0 and the case of no topic both give 0, so the list only scrolls when the
     * first topic sits below the top row.
     */
    @Override
    public void onTopicsClick() {
        final int position = getFirstTopicsPosition();
        if (position > 0)
            list.smoothScrollToPosition(position);
    }

    @Override
    public void onBackClick() {
        getMainActivity().onBackPressed();
    }

    protected abstract String getTitle();

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    private int getFirstTopicsPosition() {
        final List<IBaseAdapterItem> list = getAdapter().getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof Topic)
                return i;
        }
        return 0;
    }

    @Override
    public String getUniqueTag() {
        return getClass().getSimpleName() + StringUtils.createUniqueString();
    }

    @Override
    public BaseMainFragment<?, ?> getVisibleFragment() {
        return this;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (getBikeAdapter() != null)
            getBikeAdapter().resumeMediaPlaying();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if (getBikeAdapter() != null)
            getBikeAdapter().stopMediaPlaying();
    }

    /**
     * Media is stopped through onFragmentHide before the player is released, so both the slideshow
     * chain and playback are halted first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onFragmentHide();
        if (getBikeAdapter() != null)
            getBikeAdapter().releaseVideoPlayer();
    }

    /**
     * Pause and resume repeat what hide and show do, so media stops whenever the screen stops
     * being active, whichever path leads there.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getBikeAdapter() != null)
            getBikeAdapter().stopMediaPlaying();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBikeAdapter() != null)
            getBikeAdapter().resumeMediaPlaying();
    }
}
