/*
 * Extends the shared titles binding for UserTopicActivity by finding the two theme text views and
 * routing debounced clicks on the theme layout to onThemeClick. unbind nulls those fields, removes
 * the listener and then calls the parent, and it throws if called twice.
 */
package ir.galvalin.topic.create.user.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topic.create.base.titles.views.BaseTitlesTopicActivity_ViewBinding;

public class UserTopicActivity_ViewBinding extends BaseTitlesTopicActivity_ViewBinding {
  private UserTopicActivity target;

  /**
   * Holds the theme layout view so its listener can be cleared in unbind.
   */
  private View view2131363001;

  @UiThread
  public UserTopicActivity_ViewBinding(UserTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTopicActivity_ViewBinding(UserTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views are required, so a layout lacking either id fails at bind time rather than later
    // in updateTheme.
    target.theme = Utils.findRequiredViewAsType(source, R.id.theme, "field 'theme'", TextView.class);
    target.themeCollapsed = Utils.findRequiredViewAsType(source, R.id.theme_collapsed, "field 'themeCollapsed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.theme_layout, "method 'onThemeClick'");
    view2131363001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThemeClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is nulled, which marks the
    // binding as spent.
    UserTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    target.theme = null;
    target.themeCollapsed = null;

    view2131363001.setOnClickListener(null);
    view2131363001 = null;

    super.unbind();
  }
}
