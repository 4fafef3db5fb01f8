/*
 * Binds the toolbar title, toolbar, back button and three resources to a BaseBikeFragment, on top
 * of the bindings made by BaseTopicsWithHeaderFragment_ViewBinding. The back view gets a
 * debouncing listener that calls onHomeButtonClick. unbind clears the two view fields and that
 * listener, then lets the superclass clear its own bindings.
 */
package ir.galvalin.bike.base.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.topics.views.BaseTopicsWithHeaderFragment_ViewBinding;

public class BaseBikeFragment_ViewBinding extends BaseTopicsWithHeaderFragment_ViewBinding {
  private BaseBikeFragment target;

  private View backView;

  public BaseBikeFragment_ViewBinding(final BaseBikeFragment target, View source) {
    // The superclass binds first, so its fields are already set before this class adds its own.
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back button is only a click target, not a field, so the view is kept solely so unbind
    // can detach its listener.
    View view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'"); backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.coverPlaceholder = ContextCompat.getColor(context, R.color.default_image_placeholder);
    target.description = res.getString(R.string.description);
    target.complain = res.getString(R.string.complain);
  }

  @Override
  public void unbind() {
    BaseBikeFragment target = this.target;
    // Throws on a second call. Superclass unbinding happens last, after this class has cleared its
    // own fields and listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
