/*
 * Extends the search-screen binding for TopicVendorsActivity. It finds the list and empty
 * placeholder views, hooks a debounced back click to onBackClick, and fills selectVendor from a
 * string resource. unbind clears those fields and the listener before calling the parent.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity_ViewBinding;

public class TopicVendorsActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
  private TopicVendorsActivity target;

  /**
   * The back view is held so unbind can remove its click listener.
   */
  private View view2131361931;

  @UiThread
  public TopicVendorsActivity_ViewBinding(TopicVendorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicVendorsActivity_ViewBinding(TopicVendorsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or is not a DefaultRecyclerView. The
    // message string names the field for that error.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.emptyResultPlaceholder = Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'emptyResultPlaceholder'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131361931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    Context context = source.getContext();
    target.selectVendor = context.getResources().getString(R.string.topic_select_vendor);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    TopicVendorsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    // Dropping these references stops the activity holding views after unbinding.
    target.list = null;
    target.emptyResultPlaceholder = null;

    view2131361931.setOnClickListener(null);
    view2131361931 = null;

    super.unbind();
  }
}
