/*
 * Connects PriceFilterActivity's fields to the views in its layout and routes clicks on the clear,
 * apply and back views to its handler methods. Each lookup uses findRequiredView, so a missing id
 * fails at bind time rather than leaving a null field. Click listeners are
 * DebouncingOnClickListener instances, which drop clicks that arrive in quick succession. unbind
 * is the reverse: it nulls the fields, removes the listeners, and throws if called a second time.
 */
package ir.galvalin.bike.sale.filter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseActivity_ViewBinding;

public class PriceFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PriceFilterActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View clearAllView;
  private View applyFilterView;
  private View backView;

  public PriceFilterActivity_ViewBinding(PriceFilterActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PriceFilterActivity_ViewBinding(final PriceFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
    target.rangebar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'rangebar'", RangeBar.class);
    target.fromText = Utils.findRequiredViewAsType(source, R.id.from_text, "field 'fromText'", TextView.class);
    target.toText = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'toText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_all, "method 'onClearFilterClick'");
    clearAllView = view;
    // Each listener captures the final target and calls the annotated handler of the same name.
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
  }

  @Override
  public void unbind() {
    PriceFilterActivity target = this.target;
    // Guards against a double unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.priceTitle = null;
    target.rangebar = null;
    target.fromText = null;
    target.toText = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach the
    // released activity.
    clearAllView.setOnClickListener(null);
    clearAllView = null;
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
