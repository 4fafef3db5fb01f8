/*
 * Shows one topic with its comments and the actions on it. showData receives the TopicResponse,
 * keeps it and the title, and asks the presenter to load the full topic. The presenter then calls
 * showNewData, which logs an analytics event, builds the rows and the header's ordered block list,
 * and installs a new TopicAdapter. User actions go to the presenter, which calls back into the
 * dialog, navigation, edit and delete methods here. Results from full-screen video, the edit
 * screens and guest-mode prompts come back through onActivityResult.
 */
package ir.galvalin.topic.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.Video;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.app.Application;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.comments.views.CommentsFragment;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.events.RemoveTopicEvent;
import ir.galvalin.events.UpdateTopicCommentEvent;
import ir.galvalin.fragments.IBaseBottomTabItem;
import ir.galvalin.main.views.MainActivity;
import ir.galvalin.media.photo.fullscreen.views.FullScreenTopicPhotosActivity;
import ir.galvalin.media.upload.models.TextBlock;
import ir.galvalin.media.video.VideoFullWidthList;
import ir.galvalin.media.video.fullscreen.FullScreenVideoActivity;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;
import ir.galvalin.topic.create.community.views.CommunityTopicActivity;
import ir.galvalin.topic.create.company.views.CompanyTopicActivity;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topic.models.TopicModel;
import ir.galvalin.topic.models.TopicResponse;
import ir.galvalin.topic.presenters.ITopicPresenter;
import ir.galvalin.topic.presenters.TopicPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.mvp.view.IBaseActivity;
import ir.galvalin.userbike.sale.views.EditSaleBikeActivity;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends CommentsFragment<TopicResponse, ITopicPresenter> implements IBaseBottomTabItem, ITopicView {

    @BindView(R.id.view_to_pad)
    protected View viewToPad;
    @BindString(R.string.repost)
    protected String repost;
    @BindString(R.string.confirm_delete_post)
    protected String confirmDeletePost;
    @BindString(R.string.repost_success)
    protected String repostSuccess;

    private TopicAdapter adapter;
    private TopicResponse topicResponse;
    private YesNoDialog confirmDeleteDialog;
    /**
     * Restored from arguments in onCreate; whereFrom and isPrepareForComment are set only on the
     * instance by getInstance and are never put in arguments.
     */
    private String topicUri;
    private String title;
    /**
     * Index of this topic in the list that opened the fragment; it is sent back in
     * RemoveTopicEvent.
     */
    private int position;
    private Topic topic;
    /**
     * Source screen for analytics; when it is empty, showNewData logs no event.
     */
    private String whereFrom;
    private boolean isPrepareForComment = false;

    /**
     * Cursors into the topic's audio, video and photo lists while showNewData pairs blocks with
     * media; reset at the start of each pairing.
     */
    private int audioCount = 0;
    private int videoCount = 0;
    private int photoCount = 0;

    @OnClick(R.id.back)
    protected void onHomeButtonClick() {
        getPresenter().onBackClick();
    }

    @Override
    public String getPostTitle() {
        return title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void adjustView(View rootView) {
        super.adjustView(rootView);
        // Built once per view with the presenter handed to the dialog, then reused by
        // showConfirmDeleteDialog.
        confirmDeleteDialog = YesNoDialog.getInstance(confirmDeletePost, getPresenter());
    }

    public static TopicFragment getInstance(String topicUri, int topicPosition, String whereFrom) {
        // Opens without jumping to the comment input.
        return TopicFragment.getInstance(topicUri, topicPosition, false, whereFrom);
    }

    public static TopicFragment getInstance(String topicUri, int topicPosition, boolean isPrepareForComment, String whereFrom) {
        TopicFragment fragment = new TopicFragment();
        fragment.topicUri = topicUri;
        fragment.position = topicPosition;
        fragment.whereFrom = whereFrom;
        fragment.isPrepareForComment = isPrepareForComment;
        Bundle args = new Bundle();
        args.putString("topic_uri", topicUri);
        args.putInt("position", topicPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the uri and position back so they survive when the fragment is re-created from its
        // arguments, where fields set by getInstance are gone.
        if (getArguments() != null) {
            topicUri = getArguments().getString("topic_uri");
            position = getArguments().getInt("position");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showNewData(TopicsResponse response) {
        List<IBaseAdapterItem> items = new ArrayList<>();

        // Uses the TopicResponse stored by showData, so showData must run first; the
        // TopicsResponse passed in supplies only the analytics data and the blocks.
        topic = topicResponse.getTopic();
        if (topic == null) {
            throw new NullPointerException();
        }

        if (!TextUtils.isEmpty(whereFrom)) {
            Bundle bundle = new Bundle();
            // Gives "true" when the mode is MAIN, else "false".
            bundle.putString("is_authorized", String.valueOf(getMode().equals(IBaseActivity.Mode.MAIN)));

            // Only the first model, vendor and type names are logged, and only when they are
            // non-empty.
            if (response.getModels().size() > 0 && !TextUtils.isEmpty(response.getModels().get(0).getName())) {
                bundle.putString("bike", response.getModels().get(0).getName());
            }

            if (response.getVendors().size() > 0 && !TextUtils.isEmpty(response.getVendors().get(0).getName())) {
                bundle.putString("brand", response.getVendors().get(0).getName());
            }

            if (response.getTypes().size() > 0 && !TextUtils.isEmpty(response.getTypes().get(0).getName())) {
                bundle.putString("category", response.getTypes().get(0).getName());
            }

            bundle.putString("transit_from", whereFrom);

            Application.getFirebaseAnalytics().logEvent("post_viewed", bundle);
        }

        // The header must be row 0, because TopicAdapter's counter methods read index 0.
        items.add(new TopicAdapter.TopicFull(topic));
        // Adds the title row only when more comments exist than were loaded; e.g. a count of 12
        // with 10 loaded items shows it, and 10 with 10 does not.
        if (topicResponse.getCommentsResponse().getCount() > topicResponse.getItems().size()) {
            items.add(new SectionTitle(showPreviousComment));
        }
        items.addAll(topicResponse.getItems());


        // Text blocks become TextBlocks; other blocks are matched to their media by id,
        // and blocks without matching media take the next audio.
        List<Object> newItems = new ArrayList<>();
        audioCount = 0;
        videoCount = 0;
        photoCount = 0;
        // Blocks come from the first topic of the new response, while media come from the stored
        // topic, so both must describe the same topic. Media are taken by order, not by id: the
        // second block that matches a video entry gets topic.getVideos().get(1). A block whose
        // list has run out adds nothing.
        for (int i = 0; i < response.getTopics().get(0).getBlocks().size(); i++) {
            if (!TextUtils.isEmpty(response.getTopics().get(0).getBlocks().get(i).getText())) {
                newItems.add(new TextBlock(response.getTopics().get(0).getBlocks().get(i).getText()));
            } else {
                boolean isMedia = false;
                for (int j = 0; j < response.getTopics().get(0).getImageMedia().size(); j++) {
                    if (response.getTopics().get(0).getBlocks().get(i).getMediaId().equals(response.getTopics().get(0).getImageMedia().get(j).getMediaID())) {
                        // Any imageMedia type other than "video" is treated as a photo.
                        if (response.getTopics().get(0).getImageMedia().get(j).getType().equals("video")) {
                            if (topic.getVideos().size() > videoCount) {
                                newItems.add(topic.getVideos().get(videoCount));
                                videoCount++;
                            }
                        } else {
                            if (topic.getPhotos().size() > photoCount) {
                                newItems.add(topic.getPhotos().get(photoCount));
                                photoCount++;
                            }
                        }
                        // Set for each matching entry, and the scan does not stop, so two entries
                        // with the same id would take two media.
                        isMedia = true;
                    }
                }
                // Example: blocks [text "a", the id of a video entry, an id with no entry] give
                // TextBlock("a"), videos[0], audios[0].
                if (!isMedia) {
                    if (topic.getAudios().size() > audioCount) {
                        newItems.add(topic.getAudios().get(audioCount));
                        audioCount++;
                    }
                }
            }
        }

        // Each call replaces any earlier adapter with a fresh one, using the presenter as its
        // event listener.
        adapter = new TopicAdapter(items, topicResponse.getCount(), getPresenter(), getMode(), newItems);
        list.setAdapter(adapter);

        if (isPrepareForComment) {
            // Targets the last row built above: the newest loaded comment, or the header when
            // nothing follows it.
            prepareForComment(items.size() - 1);
        }
    }

    @Override
    public void showMoreData(List<Comment> items) {

    }

    @Override
    public void showData(TopicResponse models) {
        // The title is kept for getPostTitle, and the topic id starts the second load that ends in
        // showNewData.
        topicResponse = models;
        title = models.getTopic().getTitle();
        getPresenter().loadNewData(models.getTopic().getTopicId());
    }

    @Override
    public ITopicPresenter createPresenter() {
        return new TopicPresenter(this, new TopicModel(), Const.DEFAULT_COUNT);
    }

    @Override
    public void goToPhotoFullScreen(List<Photo> photos, int position) {
        // The photo list is passed through a static field, not the intent; the extras carry only
        // the start position, the total count and a flag that hides topic info.
        FullScreenTopicPhotosActivity.initialPhotos = photos;
        Intent intent = new Intent(getActivity(), FullScreenTopicPhotosActivity.class);
        intent.putExtra("CURRENT_POSITION", position);
        intent.putExtra("TOTAL_AVAIlABLE_ITEMS_COUNT", photos.size());
        intent.putExtra("SHOW_TOPIC_INFO", false);
        startActivity(intent);
    }

    @Override
    public String getObjectUri() {
        return topicUri;
    }

    @Override
    public TopicAdapter getAdapter() {
        return adapter;
    }

    public void onBackClick() {
        getMainActivity().onBackPressed();
    }

    public void showRepostDialog(View.OnClickListener onClickListener) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(repost, onClickListener));
    }

    public void showComplainDialog(View.OnClickListener onClickListener) {
        getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(complain, onClickListener));
    }

    public void showEditDeleteDialog(View.OnClickListener onEdit, View.OnClickListener onDelete) {
        getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(topicEdit, delete, onEdit, onDelete));
    }

    @Override
    public void showSuccessRepostMessage() {
        showToast(repostSuccess);
    }

    @Override
    public void showConfirmDeleteDialog() {
        getBaseActivity().showDialog(confirmDeleteDialog);
    }

    @Override
    public void deleteTopic() {
        // Subscribers get the caller's list position and the topic so they can remove it; then the
        // screen closes.
        EventBus.getDefault().post(new RemoveTopicEvent(position, topic));
        getMainActivity().onBackPressed();
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTopicCommentEvent updateCommentEvent) {
        adapter.updateParentComment(updateCommentEvent.getComment(), updateCommentEvent.getPosition());
    }

    @Override
    public void onExpandVideoClick(VideoFullWidthList videoFullWidthList) {
        // Keeps the expanded list in the adapter and shares its ExoPlayer through MainActivity;
        // request code 1 routes the return to the resume branch of onActivityResult.
        adapter.setVideoPlayer(videoFullWidthList);
        MainActivity.setPlayer(adapter.getVideoPlayer().getCommonExoPlayer());
        Intent intent = new Intent(getActivity(), FullScreenVideoActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void goToEditTopic(Topic topic) {
        Intent intent = null;
        // Routes by topic type. User topics are edited with the signed-in user as owner. Blogs
        // pick a screen from the owner uri scheme. Sale topics open the bike sale editor only when
        // linked to a bike uri. Any other type, or a blog owner with another scheme, starts
        // nothing.
        switch (topic.getType()) {
            case "topic":
                intent = new Intent(getActivity(), UserTopicActivity.class);
                intent.putExtra("IS_EDIT_MODE", true);
                intent.putExtra("URI_OWNER", Preferences.loadUserUri());
                intent.putExtra("TOPIC_URI", topic.getUri());
                // 0 is the index of the TopicFull row in this fragment's adapter.
                intent.putExtra("TOPIC_POSITION", 0);
                startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
                break;
            case "blog":
                String uriOwner = topic.getUriOwner();
                if (uriOwner.startsWith("community://")) {
                    intent = new Intent(getActivity(), CommunityTopicActivity.class);
                } else if (uriOwner.startsWith("company://")) {
                    intent = new Intent(getActivity(), CompanyTopicActivity.class);
                } else if (uriOwner.startsWith("club://")) {
                    intent = new Intent(getActivity(), ClubTopicActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("IS_EDIT_MODE", true);
                    intent.putExtra("URI_OWNER", uriOwner);
                    intent.putExtra("TOPIC_URI", topic.getUri());
                    intent.putExtra("TOPIC_POSITION", 0);
                    startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
                }
                break;
            case "sell":
                String bike = topic.getUriLinkedObject();
                if (bike.startsWith("bike://")) {
                    Intent bikeIntent = new Intent(getActivity(), EditSaleBikeActivity.class);
                    bikeIntent.putExtra("BIKE_URI", bike);
                    bikeIntent.putExtra("SALE_BIKE_TOPIC_POSITION", 0);
                    startActivityForResult(bikeIntent, IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void editTopic(Topic topic, int position) {
        // Ignores positions that do not hold the header row, so a comment position leaves the list
        // unchanged.
        if (!(adapter.getItems().get(position) instanceof TopicAdapter.TopicFull)) {
            return;
        }

        TopicAdapter.TopicFull myItem = (TopicAdapter.TopicFull) adapter.getItems().get(position);
        myItem.setTopic(topic);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Return from full-screen video: resumes at the position the video activity reports, or at
        // the current one if that extra is absent.
        if (requestCode == 1) {
            Video currentVideo = adapter.getCurrentVideo();
            currentVideo.setCurrentPosition(data.getLongExtra("CURRENT_POSITION", currentVideo.getCurrentPosition()));
            adapter.getVideoPlayer().resumeCurrentVideo();
        } else if (!getPresenter().onLikeFromGuestModeResult(requestCode, resultCode, data) &&
                !getPresenter().onComplainFromGuestModeResult(requestCode, resultCode, data) &&
                !getPresenter().onRepostFromGuestModeResult(requestCode, resultCode, data) &&
                !getPresenter().onTopicEditedResult(requestCode, resultCode, data)) {
            // Reached only when none of the presenter handlers above claimed the result; each
            // returns true when it did, and evaluation stops at the first that does.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        // The adapter is null until showNewData runs, so hiding the fragment before data loads
        // skips this step.
        if (adapter != null) {
            adapter.stopVideoPlayer();
        }
    }
}
