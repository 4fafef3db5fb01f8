/*
 * Changes how a bike group's topic list handles its header. When the last topic is deleted, the
 * list scrolls to the top and a placeholder row with subclass-supplied text is appended. When a
 * topic arrives again, the placeholder is removed. Both hooks replace the base behaviour without
 * calling it, so the section title is neither removed nor added.
 */
package ir.galvalin.topics.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.app.Const;
import ir.galvalin.bike.views.DescriptionFragment;
import ir.galvalin.topics.presenters.IBaseTopicsWithHeaderPresenter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.TopicsPlaceHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBikeGroupFragment<ResponseClass extends BaseListResponse<Topic>, PresenterClass extends IBaseTopicsWithHeaderPresenter>
  extends BaseTopicsWithHeaderFragment<ResponseClass, PresenterClass> implements IBaseBikeGroupView<ResponseClass> {

  @BindString(R.string.description) protected String description;

  @Override
  public void goToDescription(String description) {
    // The field holds the bound description string resource and is passed as the first argument.
    // The parameter is the description text itself.
    getMainActivity().addBottomItem(DescriptionFragment.getInstance(this.description, description));
  }

  @Override
  protected void onTheOnlyTopicDeleted() {
    // Scrolls to the top before the placeholder is appended at the end of the list.
    list.scrollToPosition(0);
    List<IBaseAdapterItem> items = new ArrayList<>();
    items.add(new TopicsPlaceHolder(getTopicsPlaceHolderText()));
    getAdapter().addItemsAndNotify(items);
  }

  @Override
  protected void onFirstTopicAdded() {
    // Only the placeholder is removed here. The base addTopic then appends the topic at the end,
    // and no new section title is added.
    int topicPlaceHolderPosition = findTopicsPlaceholderPosition();
    if (topicPlaceHolderPosition != Const.WRONG_POSITION) {
      getAdapter().removeByPosition(topicPlaceHolderPosition);
    }
  }

  /**
   * Scans from the end and returns the index of the last placeholder. Returns Const.WRONG_POSITION
   * if there is none.
   */
  private int findTopicsPlaceholderPosition() {
    List<IBaseAdapterItem> allItems = getAdapter().getItems();
    for (int i = allItems.size() - 1; i >= 0; i--) {
      if (allItems.get(i) instanceof TopicsPlaceHolder) {
        return i;
      }
    }
    return Const.WRONG_POSITION;
  }

  protected abstract String getTopicsPlaceHolderText();

}
