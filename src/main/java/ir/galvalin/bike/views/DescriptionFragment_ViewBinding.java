/*
 * Binds DescriptionFragment's toolbar, title and text views and its back button after the base MVP
 * binding has run. On unbind it clears them before letting the base clear its own. Each lookup
 * fails if the view is missing or of the wrong type.
 */
package ir.galvalin.bike.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class DescriptionFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private DescriptionFragment target;

  private View backView;

  @UiThread
  public DescriptionFragment_ViewBinding(final DescriptionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // Debouncing drops taps that follow the previous one too quickly, so one quick double tap does
    // not go back twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    DescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run again.
    this.target = null;

    target.toolbar = null;
    target.textView = null;
    target.titleView = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base unbind runs last, after this class's own fields and listener are released.
    super.unbind();
  }
}
