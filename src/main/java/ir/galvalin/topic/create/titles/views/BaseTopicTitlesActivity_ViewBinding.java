/*
 * Butter Knife binding for BaseTopicTitlesActivity. It looks up the title and list views under the
 * given root and assigns them to the activity's fields, then sends debounced clicks on the back
 * view to the activity's onBackClick. unbind clears those fields and the click listener, then lets
 * the superclass undo its own bindings.
 */
package ir.galvalin.topic.create.titles.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class BaseTopicTitlesActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private BaseTopicTitlesActivity target;

  private View backView;

  @UiThread
  public BaseTopicTitlesActivity_ViewBinding(BaseTopicTitlesActivity target) {
    // With no explicit root, views are searched from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTopicTitlesActivity_ViewBinding(BaseTopicTitlesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // The back view is kept so unbind can remove its click listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopicTitlesActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list = null;

    backView.setOnClickListener(null);
    backView = null;

    // The superclass is unbound last, after this class has released its own views.
    super.unbind();
  }
}
