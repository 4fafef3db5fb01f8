/*
 * Contract a presenter uses for a topic list with a header. It covers menus, confirmations and
 * messages, adding, replacing and removing topics by adapter position, edit navigation, and access
 * to the adapter and object URI.
 */
package ir.galvalin.topics.views;

import android.view.View;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.main.views.IBaseMainView;
import ir.galvalin.ui.mvp.view.IBaseListView;

public interface IBaseTopicsWithHeaderView<ResponseClass extends BaseListResponse<Topic>> extends IBaseListView<Topic, ResponseClass>, IBaseMainView<ResponseClass> {
  void showRepostTopicDialog(View.OnClickListener repostTopicListener);

  void showComplainTopicDialog(View.OnClickListener complainTopicListener);

  void showEditDeleteTopicDialog(View.OnClickListener editTopicListener, View.OnClickListener deleteTopicListener);

  void showSuccessRepostTopicMessage();

  /**
   * topicPosition is an adapter index, and the item at that index is removed.
   */
  void deleteTopic(Topic topic, int topicPosition);

  void addTopic(Topic topic);

  void showConfirmDeleteTopicDialog();

  boolean isMyProfile();

  void goToEditTopic(Topic topic, int position);

  /**
   * Puts topic at position in the adapter's items in place of the item already there.
   */
  void editTopic(Topic topic, int position);

  String getObjectUri();

  TopicsAdapter getAdapter();
}
