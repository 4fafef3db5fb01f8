/*
 * Builds the row views for a bike group's topic list. It creates and binds its own holders for
 * three row kinds: description rows, section titles and the topics placeholder. Every other view
 * type and holder goes to TopicsAdapter. Tapping a description row reports the description text
 * through the shared event listener.
 */
package ir.galvalin.topics.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.Description;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.SectionTitle;
import ir.galvalin.ui.custom.recyclerview.entities.TopicsPlaceHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.DescriptionViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.RoundedAvatarsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SectionTitleViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.TopicsPlaceHolderViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.List;

public class BaseBikeGroupAdapter extends TopicsAdapter {

  /**
   * Kept here as well as passed to the superclass, because bindDescription needs the
   * description-click method that only this interface adds.
   */
  private final IEventListener eventListener;

  public BaseBikeGroupAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IBaseActivity.Mode mode, IEventListener eventListener) {
    super(items, totalAvailableItemsCount, eventListener, mode);
    this.eventListener = eventListener;
  }

  /**
   * Only the description, section-title and placeholder types inflate layouts here. Any other view
   * type returns straight from super, so this method never sees it.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    switch (viewType) {
      // description
      case DESCRIPTION_ITEM: {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_group_description, parent, false);
        viewHolder = new DescriptionViewHolder(view);
        break;
      }
      // section title
      case SECTION_TITLE_ITEM: {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_title, parent, false);
        viewHolder = new SectionTitleViewHolder(view);
        break;
      }
      // topics placeholder
      case TOPICS_PLACE_HOLDER: {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topics_placeholder, parent, false);
        viewHolder = new TopicsPlaceHolderViewHolder(view);
        break;
      }
      default:
        return super.onCreateViewHolder(parent, viewType);
    }
    return viewHolder;
  }

  /**
   * Dispatch goes by holder class, not by view type. The item at position must be of the type that
   * holder expects, or the cast fails. For example, a DescriptionViewHolder at position 0 requires
   * getItems().get(0) to be a Description.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof DescriptionViewHolder) {
      bindDescription((DescriptionViewHolder) holder, (Description) getItems().get(position));
    } else if (holder instanceof SectionTitleViewHolder) {
      Binder.bindText((SectionTitle) getItems().get(position), (SectionTitleViewHolder) holder);
    } else if (holder instanceof TopicsPlaceHolderViewHolder) {
      ((TopicsPlaceHolderViewHolder) holder).bind((TopicsPlaceHolder) getItems().get(position));
    } else {
      super.onBindViewHolder(holder, position);
    }
  }

  /**
   * Each bind replaces the text view's click listener. A recycled holder therefore reports the
   * description it was last bound to, not an earlier one. Clicks are ignored when no listener was
   * supplied.
   */
  private void bindDescription(DescriptionViewHolder descriptionViewHolder, final Description description) {
    Binder.bindText(description, descriptionViewHolder);
    descriptionViewHolder.getText().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (eventListener != null) {
          eventListener.onDescriptionClick(description.getText());
        }
      }
    });
  }

  /**
   * One listener serves both the avatar rows and the topic rows from TopicsAdapter. It also
   * receives description clicks from this adapter.
   */
  public interface IEventListener extends RoundedAvatarsViewHolder.IEventListener, TopicsAdapter.IEventListener {
    void onDescriptionClick(String description);
  }
}
