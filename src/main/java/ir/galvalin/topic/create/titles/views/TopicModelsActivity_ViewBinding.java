/*
 * Butter Knife binding for TopicModelsActivity. It assigns the list and the empty-result
 * placeholder, sends debounced back clicks to onBackClick, and fills the three string fields from
 * the resources of the root view's context. unbind clears the views and the click listener, then
 * lets BaseSearchActivity's binding undo its own part.
 */
package ir.galvalin.topic.create.titles.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity_ViewBinding;

public class TopicModelsActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
  private TopicModelsActivity target;

  private View backView;

  @UiThread
  public TopicModelsActivity_ViewBinding(TopicModelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicModelsActivity_ViewBinding(TopicModelsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required, so the layout must contain list and empty_result_placeholder, or
    // binding throws.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.emptyResultPlaceholder = Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'emptyResultPlaceholder'");
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The strings are read once, here, from resources. unbind leaves these string fields untouched
    // because they hold no view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.selectModel = res.getString(R.string.topic_select_model);
    target.inGarage = res.getString(R.string.in_garage);
    target.popularSearch = res.getString(R.string.popular_search);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicModelsActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.emptyResultPlaceholder = null;

    // Removing the listener releases the anonymous listener, which holds this binding's target.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
