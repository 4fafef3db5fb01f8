/*
 * Wraps a DecorableRecyclerView in a list item and sets it up once, in the constructor, as a
 * horizontal list in start-to-end order.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.DecorableRecyclerView;

public class DecorableHorizontalItemsViewHolder extends BaseSpannableViewHolder {

  @BindView(R.id.list)
  protected DecorableRecyclerView list;

  public DecorableHorizontalItemsViewHolder(View itemView) {
    super(itemView);
    list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    // With nested scrolling off, the inner list does not pass its scrolls to an enclosing
    // scrolling parent.
    list.setNestedScrollingEnabled(false);
  }
}
