/*
 * Binds the three FilterLayout rows of TopicFilterActivity and sends their clicks to the matching
 * handlers, after the base binding has run. unbind clears the fields and listeners, then unbinds
 * the base.
 */
package ir.galvalin.feed.topics.filter.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.filter.views.BaseFilterActivity_ViewBinding;
import ir.galvalin.ui.custom.FilterLayout;

public class TopicFilterActivity_ViewBinding extends BaseFilterActivity_ViewBinding {
  private TopicFilterActivity target;

  private View byModelsView;

  private View byVendorsView;

  private View byTypesView;

  public TopicFilterActivity_ViewBinding(TopicFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicFilterActivity_ViewBinding(TopicFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast. castView throws if the view is not a FilterLayout.
    view = Utils.findRequiredView(source, R.id.by_models, "field 'byModelsLayout' and method 'onByBikesClick'");
    target.byModelsLayout = Utils.castView(view, R.id.by_models, "field 'byModelsLayout'", FilterLayout.class);
    byModelsView = view;
    // Clicks go through a debouncing listener, which suppresses a repeated click that arrives in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByBikesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.by_vendors, "field 'byVendorsLayout' and method 'onByVendorClick'");
    target.byVendorsLayout = Utils.castView(view, R.id.by_vendors, "field 'byVendorsLayout'", FilterLayout.class);
    byVendorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByVendorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.by_types, "field 'byTypesLayout' and method 'onByCategoryClick'");
    target.byTypesLayout = Utils.castView(view, R.id.by_types, "field 'byTypesLayout'", FilterLayout.class);
    byTypesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onByCategoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    TopicFilterActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.byModelsLayout = null;
    target.byVendorsLayout = null;
    target.byTypesLayout = null;

    // The views are kept only so that their click listeners, which refer to the activity, can be
    // removed here.
    byModelsView.setOnClickListener(null);
    byModelsView = null;
    byVendorsView.setOnClickListener(null);
    byVendorsView = null;
    byTypesView.setOnClickListener(null);
    byTypesView = null;

    // The base class is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
