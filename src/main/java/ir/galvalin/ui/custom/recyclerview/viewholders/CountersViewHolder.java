/*
 * Holds three counter blocks for a list item, each a container view with a count and a caption
 * text. Every view is exposed through a getter, so the adapter sets values and shows or hides
 * blocks itself. The holder stores no data and has no bind method of its own.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;

public class CountersViewHolder extends BaseSpannableViewHolder {

  /**
   * Each block is a container plus its count and caption views; the second and third blocks follow
   * the same pattern.
   */
  @BindView(R.id.first_layout)
  protected View firstLayout;

  @BindView(R.id.first_count)
  protected TextView firstCount;

  @BindView(R.id.first_count_text)
  protected TextView firstCountText;

  @BindView(R.id.second_layout)
  protected View secondLayout;

  @BindView(R.id.second_count)
  protected TextView secondCount;

  @BindView(R.id.second_count_text)
  protected TextView secondCountText;

  @BindView(R.id.third_layout)
  protected View thirdLayout;

  @BindView(R.id.third_count)
  protected TextView thirdCount;

  @BindView(R.id.third_count_text)
  protected TextView thirdCountText;

  public CountersViewHolder(View itemView) {
    super(itemView);
  }

  public TextView getFirstCount() {
    return firstCount;
  }

  public TextView getFirstCountText() {
    return firstCountText;
  }

  public TextView getSecondCount() {
    return secondCount;
  }

  public TextView getSecondCountText() {
    return secondCountText;
  }

  public TextView getThirdCount() {
    return thirdCount;
  }

  public TextView getThirdCountText() {
    return thirdCountText;
  }

  public View getFirstLayout() {
    return firstLayout;
  }

  public View getSecondLayout() {
    return secondLayout;
  }

  public View getThirdLayout() {
    return thirdLayout;
  }
}
