/*
 * Connects CategoryCompaniesFragment to its layout on top of the base fragment binding. It looks
 * up the toolbar, title, list, placeholder and header views by id and loads two strings from
 * resources. It also puts click listeners on the sort, region, map, search and back views, and
 * each listener calls the matching handler on the fragment. The clickable views are kept in fields
 * so unbind can remove their listeners. unbind then clears the fragment's view fields and finally
 * unbinds the base part. It may run only once.
 */
package ir.galvalin.companies.category_companies.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class CategoryCompaniesFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private CategoryCompaniesFragment target;

  private View sortFilterView;
  private View regionView;
  private View mapView;
  private View searchView;
  private View backView;

  public CategoryCompaniesFragment_ViewBinding(final CategoryCompaniesFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.categoryPlaceholder = Utils.findRequiredViewAsType(source, R.id.no_companies_in_category_placeholder, "field 'categoryPlaceholder'", TextView.class);
    target.regionPlaceholder = Utils.findRequiredViewAsType(source, R.id.no_companies_in_region_placeholder, "field 'regionPlaceholder'", TextView.class);
    target.header = Utils.findRequiredView(source, R.id.companies_header, "field 'header'");
    // sort_filter is both a field and a click target, so it is looked up once, cast for the field,
    // and then given the listener; region below works the same way.
    view = Utils.findRequiredView(source, R.id.sort_filter, "field 'headerSortTypeName' and method 'onSortClick'");
    target.headerSortTypeName = Utils.castView(view, R.id.sort_filter, "field 'headerSortTypeName'", TextView.class);
    sortFilterView = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap reaches onSortClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.region, "field 'headerRegionName' and method 'onRegionClick'");
    target.headerRegionName = Utils.castView(view, R.id.region, "field 'headerRegionName'", TextView.class);
    regionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegionClick();
      }
    });
    // map, search and back are click targets only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.map, "method 'onMapClick'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClick();
      }
    });
    // These strings fill the fragment's @BindString fields from the source view's resources.
    Resources res = source.getContext().getResources();
    target.anyRegion = res.getString(R.string.any_region);
    target.selectCity = res.getString(R.string.select_city);
  }

  @Override
  public void unbind() {
    CategoryCompaniesFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.list = null;
    target.categoryPlaceholder = null;
    target.regionPlaceholder = null;
    target.header = null;
    target.headerSortTypeName = null;
    target.headerRegionName = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, and through
    // them the fragment.
    sortFilterView.setOnClickListener(null);
    sortFilterView = null;
    regionView.setOnClickListener(null);
    regionView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
