/*
 * Screen showing one comment and its replies. getInstance stores the topic URI, parent URI, list
 * position and photo-upload flag both in fields and in arguments; onCreate reloads them, the
 * presenter reads the parent URI through parentCommentUri, and showData rebuilds the adapter from
 * each response. When the screen stops, the parent comment is posted on the EventBus with the
 * stored position so subscribers can update that comment.
 */
package ir.galvalin.comments.parent.views;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.app.Const;
import ir.galvalin.comments.parent.models.ParentCommentModel;
import ir.galvalin.comments.parent.models.ParentCommentResponse;
import ir.galvalin.comments.parent.presenters.IParentCommentPresenter;
import ir.galvalin.comments.parent.presenters.ParentCommentPresenter;
import ir.galvalin.comments.views.CommentsFragment;
import ir.galvalin.events.UpdateTopicCommentEvent;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ParentCommentFragment extends CommentsFragment<ParentCommentResponse, IParentCommentPresenter> implements IBaseBottomTabItem, IParentCommentView {

    @BindView(R.id.add_photo_block)
    protected View addPhotoBlock;
    @BindString(R.string.show_previous_replies)
    protected String showPreviousReply;

    private String topicUri;
    private String parentCommentUri;
    /**
     * Replaced on every showData call and null until the first response arrives.
     */
    private ParentCommentAdapter adapter;
    /**
     * Passed through untouched and sent back with the UpdateTopicCommentEvent in onStop.
     */
    private int position;
    private boolean isImageUploadEnabled;

    @OnClick(R.id.back)
    protected void onHomeButtonClick() {
        getPresenter().onBackClick();
    }

    public static ParentCommentFragment getInstance(String topicUri, String parentCommentUri, int position) {
        // Image upload defaults to enabled.
        return getInstance(topicUri, parentCommentUri, position, true);
    }

    public static ParentCommentFragment getInstance(String topicUri, String parentCommentUri, int position, boolean isImageUploadEnabled) {
        ParentCommentFragment fragment = new ParentCommentFragment();
        fragment.topicUri = topicUri;
        fragment.parentCommentUri = parentCommentUri;
        fragment.position = position;
        fragment.isImageUploadEnabled = isImageUploadEnabled;
        // The arguments restore the fields after re-creation.
        Bundle args = new Bundle();
        args.putString("topic_uri", topicUri);
        args.putString("parent_comment_uri", parentCommentUri);
        args.putInt("position", position);
        args.putBoolean("image_upload_enabled", isImageUploadEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are reloaded from arguments before super.onCreate, so they are already set while
        // the superclass's creation work runs. Missing keys read as null, 0 and false.
        Bundle args = getArguments();
        if (args != null) {
            topicUri = args.getString("topic_uri");
            parentCommentUri = args.getString("parent_comment_uri");
            position = args.getInt("position");
            isImageUploadEnabled = args.getBoolean("image_upload_enabled");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void adjustView(View view) {
        super.adjustView(view);
        // Without photo upload the add-photo block is hidden and the comment field gets a start
        // margin of the padding dimension instead; the cast requires that field's parent to be a
        // LinearLayout.
        if (isImageUploadEnabled == false) {
            addPhotoBlock.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) comment.getLayoutParams();
            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.padding));
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_parent_comment;
    }

    @Override
    public IParentCommentPresenter createPresenter() {
        // The presenter gets this fragment as its view, a fresh ParentCommentModel and the default
        // page size.
        return new ParentCommentPresenter(this, new ParentCommentModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public String getObjectUri() {
        return topicUri;
    }

    @Override
    public String parentCommentUri() {
        return parentCommentUri;
    }

    @Override
    public ParentCommentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showData(ParentCommentResponse response) {
        // Row order is the parent header (only when the lookup found it), then a previous-replies
        // title when the server total exceeds the loaded replies, e.g. 25 against 10 loaded, then
        // the replies.
        List<IBaseAdapterItem> items = new ArrayList<>();
        if (response.getParentComment() != null)
            items.add(new ParentCommentAdapter.ParentComment(response.getParentComment()));
        if (response.getCommentsResponse().getCount() > response.getItems().size())
            items.add(new SectionTitle(showPreviousReply));
        items.addAll(response.getItems());
        // The presenter doubles as the adapter's event listener, since IParentCommentPresenter
        // extends ParentCommentAdapter.IEventListener.
        adapter = new ParentCommentAdapter(items, response.getCount(), getPresenter(), getMode());
        list.setAdapter(adapter);
        // Opens at the bottom of the list, where the loaded replies end.
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void showMoreData(List<Comment> items) {

    }

    @Override
    public void onBackClick() {
        // Back is handed to the host activity's back handling.
        getMainActivity().onBackPressed();
    }

    @Override
    public String getPostTitle() {
        return null;
    }

    @Override
    public void onStop() {
        // The Comment posted below is the same object the adapter's count methods change, so the
        // event carries the updated reply count.
        super.onStop();

        // Reports only when the first row is the parent comment, which is only true when the lookup
        // returned it.
        if (adapter != null && !adapter.getItems().isEmpty()
                && adapter.getItems().get(0) instanceof ParentCommentAdapter.ParentComment)
            EventBus.getDefault().post(new UpdateTopicCommentEvent(position, ((ParentCommentAdapter.ParentComment) adapter.getItems().get(0)).getComment()));
    }
}
