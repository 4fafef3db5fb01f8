/*
 * Declares what the topic presenter can drive on the screen, on top of the comment view contract.
 * It covers going back, the repost, complain, edit/delete and delete-confirmation dialogs, and
 * showing loaded topic data. It also covers deleting the topic, expanding a video, opening
 * full-screen photos and editing the topic. TopicFragment implements it, and getAdapter exposes
 * the TopicAdapter so callers reach its topic-specific methods.
 */
package ir.galvalin.topic.views;

import android.view.View;

import ir.galvalin.api.entities.Photo;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.comments.views.ICommentsView;
import ir.galvalin.media.video.VideoFullWidthList;
import ir.galvalin.topic.models.TopicResponse;

import java.util.List;

public interface ITopicView extends ICommentsView<TopicResponse> {

    void onBackClick();

    void showRepostDialog(View.OnClickListener onClickListener);

    void showComplainDialog(View.OnClickListener onClickListener);

    void showEditDeleteDialog(View.OnClickListener onEdit, View.OnClickListener onDelete);

    void showNewData(TopicsResponse response);

    void showSuccessRepostMessage();

    void deleteTopic();

    void showConfirmDeleteDialog();

    TopicAdapter getAdapter();

    void onExpandVideoClick(VideoFullWidthList videoFullWidthList);

    void goToPhotoFullScreen(List<Photo> photos, int position);

    void goToEditTopic(Topic topic);

    void editTopic(Topic topic, int position);
}
