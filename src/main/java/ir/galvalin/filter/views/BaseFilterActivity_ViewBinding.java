/*
 * Connects a BaseFilterActivity to its layout. It looks up the toolbar and three buttons, routes
 * each button's clicks to the matching activity method, and fills the two dialog strings from
 * resources. unbind reverses this by detaching the listeners and dropping the view references.
 */
package ir.galvalin.filter.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class BaseFilterActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private BaseFilterActivity target;

  private View clearAllView;
  private View applyFilterView;
  private View backView;

  public BaseFilterActivity_ViewBinding(BaseFilterActivity activity) {
    // With no explicit root, lookups run against the window's decor view, that is, the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public BaseFilterActivity_ViewBinding(final BaseFilterActivity target, View source) {
    // The base class binds its own fields first, from the same root view.
    super(target, source);

    this.target = target;

    // This lookup is required: a layout without R.id.toolbar, or with a toolbar of another type,
    // fails here with an exception instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clear_all, "method 'onClearFilterClick'");
    // Each button is kept in a field so that unbind can later remove its listener.
    clearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_filter, "method 'onApplyClick'");
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.exitWithoutSaving = res.getString(R.string.exit_without_saving);
    target.clearFilters = res.getString(R.string.clear_filters);
  }

  @Override
  public void unbind() {
    BaseFilterActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
