/*
 * Connects a ClubsFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, attaches click handlers that forward to fragment
 * methods, and copies several string resources into the fragment. The view fields here keep the
 * clickable views so unbind can detach their listeners. unbind then clears the fragment's view
 * fields and may run only once.
 */
package ir.galvalin.clubs.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class ClubsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private ClubsFragment target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor; views without click
   * handlers need no entry here.
   */
  private View filterTypeNameView;
  private View headerRegionNameView;
  private View backView;
  private View searchView;

  public ClubsFragment_ViewBinding(final ClubsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source; the quoted text names the
    // field or method in that failure message.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.list =
        Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    // One lookup serves both the filterTypeName field and its click handler, so the same view is
    // cast to TextView and also gets the listener.
    view = Utils.findRequiredView(source, R.id.sort_filter,
        "field 'filterTypeName' and method 'onFilterClick'");
    target.filterTypeName = Utils.castView(view, R.id.sort_filter, "field 'filterTypeName'",
        TextView.class);
    filterTypeNameView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // calls onFilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.region,
        "field 'headerRegionName' and method 'onRegionClick'");
    target.headerRegionName = Utils.castView(view, R.id.region, "field 'headerRegionName'",
        TextView.class);
    headerRegionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegionClick();
      }
    });
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholderText =
        Utils.findRequiredViewAsType(source, R.id.placeholder_text, "field 'placeholderText'",
        TextView.class);
    target.plusFab =
        Utils.findRequiredViewAsType(source, R.id.plus, "field 'plusFab'", FloatingActionButton.class);
    // The back and search views bind no field; they are looked up only to receive click handlers.
    view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHomeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });

    // Strings are read once, at bind time, from the resources of the context of source.
    Resources res = source.getContext().getResources();
    target.noClubsMembership = res.getString(R.string.no_clubs_membership);
    target.noClubsAdministrated = res.getString(R.string.no_clubs_administrated);
    target.noClubsInRegion = res.getString(R.string.no_clubs_in_the_region);
    target.anyRegion = res.getString(R.string.any_region);
    target.selectCity = res.getString(R.string.select_city);
    target.urlAddClub = res.getString(R.string.add_club_link);
  }

  @Override
  public void unbind() {
    ClubsFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.filterTypeName = null;
    target.headerRegionName = null;
    target.placeholder = null;
    target.placeholderText = null;
    target.plusFab = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment as target.
    filterTypeNameView.setOnClickListener(null);
    filterTypeNameView = null;
    headerRegionNameView.setOnClickListener(null);
    headerRegionNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
