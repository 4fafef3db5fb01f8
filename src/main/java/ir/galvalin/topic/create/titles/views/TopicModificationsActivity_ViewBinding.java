/*
 * Wires TopicModificationsActivity to its inflated view tree on top of the parent titles binding.
 * It attaches a debounced click listener on the skip view that forwards to onSkipClick, and copies
 * a string resource into the activity's selectType field. unbind reverses this by clearing the
 * listener before delegating to the parent binding.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class TopicModificationsActivity_ViewBinding extends BaseTopicTitlesActivity_ViewBinding {
  private TopicModificationsActivity target;

  /**
   * Kept so unbind can detach the click listener from the same skip view it was attached to.
   */
  private View view2131362856;

  @UiThread
  public TopicModificationsActivity_ViewBinding(TopicModificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicModificationsActivity_ViewBinding(TopicModificationsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipClick'");
    view2131362856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    Context context = source.getContext();
    target.selectType = context.getResources().getString(R.string.topic_select_version);
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    view2131362856.setOnClickListener(null);
    view2131362856 = null;

    super.unbind();
  }
}
