/*
 * Shows the comment thread for one bike, identified by an object URI, and lets the user pull down
 * to load more comments. The presenter made in createPresenter drives it: it calls showData with
 * the first page, showPreviousComments with later pages and onRefreshCompleted to stop the
 * spinner. Back clicks and refresh gestures go back to the presenter. The URI and the
 * prepare-for-comment flag are kept both in fields and in the arguments Bundle, so they survive
 * re-creation of the fragment.
 */
package ir.galvalin.userbike.comments.views;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.app.Const;
import ir.galvalin.comments.views.CommentsAdapter;
import ir.galvalin.comments.views.CommentsFragment;
import ir.galvalin.events.UpdateTopicCommentEvent;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.userbike.comments.models.BikeCommentModel;
import ir.galvalin.userbike.comments.models.BikeCommentsResponse;
import ir.galvalin.userbike.comments.presenters.BikeCommentPresenter;
import ir.galvalin.userbike.comments.presenters.IBikeCommentPresenter;
import ir.galvalin.utils.SoundUtils;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BikeCommentFragment
        extends CommentsFragment<BikeCommentsResponse, IBikeCommentPresenter>
        implements IBaseBottomTabItem, IBikeCommentView {

    /**
     * Bundle keys; getInstance writes them, and getObjectUri and showData read them back.
     */
    private static final String ARG_OBJECT_URI = "objectUri";
    private static final String ARG_PREPARE_FOR_COMMENT = "isPrepareForComment";

    private String objectUri;
    /**
     * Defaults to false, so the thread opens without preparing a comment; an argument value
     * overrides it in showData.
     */
    private boolean isPrepareForComment = false;
    @BindView(R.id.refresh) BikeSwipeRefreshLayout refresh;
    /**
     * Built anew in showData and null until the first page arrives.
     */
    private CommentsAdapter adapter;


    /**
     * The back button is routed through the presenter rather than handled here.
     */
    @OnClick(R.id.back) void onHomeButtonClick() {
        getPresenter().onBackClick();
    }

    public static BikeCommentFragment getInstance(String objectUri) {
        return getInstance(objectUri, false);
    }

    /**
     * Fields are set directly and also copied into arguments, because a fragment the system
     * recreates is built with its no-argument constructor and gets only the Bundle back.
     */
    public static BikeCommentFragment getInstance(String objectUri, boolean isPrepareForComment) {
        BikeCommentFragment fragment = new BikeCommentFragment();
        fragment.objectUri = objectUri;
        fragment.isPrepareForComment = isPrepareForComment;
        Bundle args = new Bundle();
        args.putString(ARG_OBJECT_URI, objectUri);
        args.putBoolean(ARG_PREPARE_FOR_COMMENT, isPrepareForComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public IBikeCommentPresenter createPresenter() {
        // The presenter's page size comes from Const.DEFAULT_COUNT.
        return new BikeCommentPresenter(this, new BikeCommentModel(), Const.DEFAULT_COUNT);
    }

    @Override protected int getLayoutID() {return R.layout.fragment_bike_comment;}

    @Override protected void adjustView(View root) {
        super.adjustView(root);
        refresh.setColorSchemeColors(getResources().getColor(R.color.red));
        // Pulling down asks the presenter for more data, and the spinner keeps showing until
        // onRefreshCompleted is called.
        refresh.setOnRefreshListener(() -> {
            getPresenter().onNeedMoreData();
            SoundUtils.playRefreshUp();
        });
    }

    @Override public String getObjectUri() {
        // Restores the URI from arguments only when the field is empty, as after re-creation; a
        // field that is already set wins.
        if (objectUri == null && getArguments() != null) {
            objectUri = getArguments().getString(ARG_OBJECT_URI);
        }
        return objectUri;
    }

    @Override public CommentsAdapter getAdapter() {
        return adapter;
    }

    @Override public String getPostTitle() {
        return null;
    }

    @Override public void showData(BikeCommentsResponse data) {
        // Copies the items into a new ArrayList, so the adapter holds a growable list that
        // showPreviousComments can insert into.
        List<IBaseAdapterItem> list = new ArrayList<>(data.getItems());
        adapter = new CommentsAdapter(list, data.getCount(), getPresenter(), getMode());
        this.list.setAdapter(adapter);
        // The argument overrides the field, and the field's current value is the fallback when the
        // key is absent.
        if (getArguments() != null) {
            isPrepareForComment = getArguments().getBoolean(ARG_PREPARE_FOR_COMMENT, isPrepareForComment);
        }
        if (isPrepareForComment) {
            // Here list is the local copy, which shadows the field, so the index is the last
            // loaded comment: with 5 items it is 4.
            prepareForComment(list.size() - 1);
        }
        // Jumps to the last row of the adapter.
        this.list.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override public void showMoreData(List<Comment> items) {

    }

    @Override public void showPreviousComments(List<Comment> items, int itemsCount) {
        // The new comments go in at index 0, above those already shown; a full refresh follows
        // because every existing row shifts.
        adapter.getItems().addAll(0, items);
        adapter.notifyDataSetChanged();
    }

    public void onBackClick() {
        getMainActivity().onBackPressed();
    }

    /**
     * Runs on the main thread, as adapter changes must, and replaces the parent comment at the
     * event's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTopicCommentEvent event) {
        adapter.updateParentComment(event.getComment(), event.getPosition());
    }

    @Override
    public void onRefreshCompleted() {
        // Stops the spinner started by the refresh listener set in adjustView.
        refresh.setRefreshing(false);
    }

}
