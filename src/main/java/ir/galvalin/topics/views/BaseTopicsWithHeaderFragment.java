/*
 * Implements the topic-list view that a presenter drives. It opens repost, complain and
 * edit/delete menus and a reusable delete confirmation. It changes the adapter's items by
 * position, keeping a section title above the topics. It starts the right editing activity for
 * each topic type and passes activity results to the presenter first. Subclasses keep the topic
 * count through the increment and decrement hooks. They can also change what happens when the list
 * gains its first topic or loses its last one.
 */
package ir.galvalin.topics.views;

import android.content.Intent;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.app.Const;
import ir.galvalin.app.Preferences;
import ir.galvalin.dialogs.DoubleMenuItemDialog;
import ir.galvalin.dialogs.SingleMenuItemDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.events.RemoveTopicEvent;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.topic.create.base.views.IBaseTopicView;
import ir.galvalin.topic.create.club.views.ClubTopicActivity;
import ir.galvalin.topic.create.community.views.CommunityTopicActivity;
import ir.galvalin.topic.create.company.views.CompanyTopicActivity;
import ir.galvalin.topic.create.user.views.UserTopicActivity;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.userbike.sale.views.EditSaleBikeActivity;
import ir.galvalin.userbike.sale.views.IEditSaleBikeView;
import ir.galvalin.widgets.BikeSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTopicsWithHeaderFragment<ResponseClass extends BaseListResponse<Topic>, PresenterClass extends IBaseTopicsWithHeaderPresenter>
  extends BaseMainFragment<ResponseClass, PresenterClass> implements IBaseTopicsWithHeaderView<ResponseClass> {

  /**
   * View bound from R.id.list and cleared on unbind.
   */
  @BindView(R.id.list) protected DefaultRecyclerView list;
  @BindView(R.id.refresh) protected BikeSwipeRefreshLayout refresh;

  /**
   * Menu, confirmation and toast texts are filled from string resources at bind time.
   */
  @BindString(R.string.complain) protected String complain;
  @BindString(R.string.delete) protected String delete;
  @BindString(R.string.edit) protected String topicEdit;
  @BindString(R.string.repost) protected String repost;
  @BindString(R.string.confirm_delete_post) protected String confirmDeletePost;
  @BindString(R.string.repost_success) protected String repostSuccess;
  private YesNoDialog confirmTopicDeleteDialog;

  @Override
  protected void adjustView(View view) {
    super.adjustView(view);
    // Built once, after the superclass has adjusted the view, and shown again on each call to
    // showConfirmDeleteTopicDialog. Confirming calls the presenter's no-argument deleteTopic.
    confirmTopicDeleteDialog = YesNoDialog.getInstance(confirmDeletePost, () -> getPresenter().deleteTopic());
  }

  @Override
  public void showRepostTopicDialog(View.OnClickListener repostListener) {
    getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(repost, repostListener));
  }

  @Override
  public void showComplainTopicDialog(View.OnClickListener complainListener) {
    getBaseActivity().showDialog(SingleMenuItemDialog.getInstance(complain, complainListener));
  }

  @Override
  public void showEditDeleteTopicDialog(View.OnClickListener editListener, View.OnClickListener deleteListener) {
    getBaseActivity().showDialog(DoubleMenuItemDialog.getInstance(topicEdit, delete, editListener, deleteListener));
  }

  @Override
  public void showSuccessRepostTopicMessage() {
    showToast(repostSuccess);
  }

  @Override
  public void deleteTopic(Topic topic, int topicPosition) {
    // The item is removed before the check below. Otherwise the deleted topic would still be found
    // as the first topic, and the header hook would never run.
    getAdapter().removeByPosition(topicPosition);
    decrementTopicsCount();
    if (getAdapter().getFirstTopicPosition() == Const.WRONG_POSITION) {
      onTheOnlyTopicDeleted();
    }
  }

  /**
   * Delivered on the main thread, so the adapter is changed on the UI thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RemoveTopicEvent event) {
    deleteTopic(event.getTopic(), event.getPosition());
  }

  /**
   * Removes the section title nearest the end. That is the title onFirstTopicAdded appends just
   * before the first topic. Does nothing if no title exists.
   */
  protected void onTheOnlyTopicDeleted() {
    int lastSectionPosition = findLastSectionPosition();
    if (lastSectionPosition != Const.WRONG_POSITION) {
      getAdapter().removeByPosition(lastSectionPosition);
    }
  }

  @Override
  public void addTopic(Topic topic) {
    // If any topic exists, its non-negative index is used to insert the new topic ahead of it, so
    // the newest topic comes first. With no topic, the hook runs first so that its header row is
    // appended above the topic.
    int firstTopicPosition = getAdapter().getFirstTopicPosition();
    if (firstTopicPosition >= 0) {
      getAdapter().addItemAndNotify(firstTopicPosition, topic);
    } else {
      onFirstTopicAdded();
      getAdapter().addItemAndNotify(topic);
    }
    incrementTopicsCount();
  }

  /**
   * Appends a SectionTitle with the subclass title. addTopic then appends the topic after it.
   */
  protected void onFirstTopicAdded() {
    getAdapter().addItemAndNotify(new SectionTitle(getTopicsSectionTitle()));
  }

  private int findLastSectionPosition() {
    List<IBaseAdapterItem> allItems = getAdapter().getItems();
    for (int i = allItems.size() - 1; i >= 0; i--) {
      if (allItems.get(i) instanceof SectionTitle) {
        return i;
      }
    }
    return Const.WRONG_POSITION;
  }

  protected abstract void incrementTopicsCount();

  protected abstract void decrementTopicsCount();

  @Override
  public void showConfirmDeleteTopicDialog() {
    getBaseActivity().showDialog(confirmTopicDeleteDialog);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Each presenter handler returns true when it took the result. The || stops at the first one
    // that does, and only results no handler took reach super.
    if (getPresenter().onLikeFromGuestModeResult(requestCode, resultCode, data) ||
      getPresenter().onComplainFromGuestModeResult(requestCode, resultCode, data) ||
      getPresenter().onRepostFromGuestModeResult(requestCode, resultCode, data) ||
      getPresenter().onTopicCreateResult(requestCode, resultCode, data) ||
      getPresenter().onTopicEditedResult(requestCode, resultCode, data)
      ) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean isMyProfile() {
    return false;
  }

  protected abstract String getTopicsSectionTitle();

  @Override
  public void goToEditTopic(Topic topic, int position) {
    // Topic types other than "topic", "sell" and "blog" open nothing. The list position goes with
    // each intent as an extra, along with a request code for onActivityResult.
    switch (topic.getType()) {
      case "topic": {
        Intent intent = new Intent(getActivity(), UserTopicActivity.class);
        intent.putExtra("IS_EDIT_MODE", true);
        // A plain topic is edited with the saved user URI as its owner.
        intent.putExtra("URI_OWNER", Preferences.loadUserUri());
        intent.putExtra("TOPIC_URI", topic.getUri());
        intent.putExtra("TOPIC_POSITION", position);
        startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
        break;
      }

      case "sell": {
        String bikeUri = topic.getUriLinkedObject();
        if (bikeUri.startsWith("bike://")) {
          Intent intent = new Intent(getActivity(), EditSaleBikeActivity.class);
          intent.putExtra("BIKE_URI", bikeUri);
          intent.putExtra("SALE_BIKE_TOPIC_POSITION", position);
          startActivityForResult(intent, IEditSaleBikeView.EDIT_SALE_BIKE_TOPIC_REQUEST_CODE);
        }
        break;
      }
      // a blog topic is edited by the owner-based topic editing below
      case "blog": {
        String ownerUri = topic.getUriOwner();
        if (ownerUri.startsWith("community://")) {
          Intent intent = new Intent(getActivity(), CommunityTopicActivity.class);
          intent.putExtra("IS_EDIT_MODE", true);
          intent.putExtra("URI_OWNER", ownerUri);
          intent.putExtra("TOPIC_URI", topic.getUri());
          intent.putExtra("TOPIC_POSITION", position);
          startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
        } else if (ownerUri.startsWith("company://")) {
          Intent intent = new Intent(getActivity(), CompanyTopicActivity.class);
          intent.putExtra("IS_EDIT_MODE", true);
          intent.putExtra("URI_OWNER", ownerUri);
          intent.putExtra("TOPIC_URI", topic.getUri());
          intent.putExtra("TOPIC_POSITION", position);
          startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
        } else if (ownerUri.startsWith("club://")) {
          Intent intent = new Intent(getActivity(), ClubTopicActivity.class);
          intent.putExtra("IS_EDIT_MODE", true);
          intent.putExtra("URI_OWNER", ownerUri);
          intent.putExtra("TOPIC_URI", topic.getUri());
          intent.putExtra("TOPIC_POSITION", position);
          startActivityForResult(intent, IBaseTopicView.EDIT_TOPIC_REQUEST_CODE);
        }
        break;
      }
    }
  }

  @Override
  public void onFragmentHide() {
    super.onFragmentHide();
    // Audio stops only when an adapter is set.
    if (getAdapter() != null) {
      getAdapter().stopAudioPlayer();
    }
  }

  @Override
  public void editTopic(Topic topic, int position) {
    // Replaces the item in place at the same index and reports it as changed, not as removed and
    // inserted. position must be a valid index into the adapter's items.
    getAdapter().getItems().remove(position);
    getAdapter().getItems().add(position, topic);
    getAdapter().notifyItemChanged(position);
  }
}
