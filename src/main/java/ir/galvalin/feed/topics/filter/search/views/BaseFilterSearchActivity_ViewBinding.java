/*
 * Binds BaseFilterSearchActivity's annotated fields to views and resources and wires the back
 * button, on top of the bindings from BaseSearchActivity_ViewBinding. The constructor looks up
 * each view by id and fails if one is missing or has the wrong type. unbind clears the fields and
 * the click listener, and it may run only once.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseSearchActivity_ViewBinding;

public class BaseFilterSearchActivity_ViewBinding extends BaseSearchActivity_ViewBinding {
  private BaseFilterSearchActivity target;

  private View view7f0a008b;

  @UiThread
  public BaseFilterSearchActivity_ViewBinding(BaseFilterSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFilterSearchActivity_ViewBinding(final BaseFilterSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.emptySearchLayout = Utils.findRequiredViewAsType(source, R.id.empty_search_layout, "field 'emptySearchLayout'", LinearLayout.class);
    target.fullSearchLayout = Utils.findRequiredViewAsType(source, R.id.full_search_layout, "field 'fullSearchLayout'", LinearLayout.class);
    target.selectedList = Utils.findRequiredViewAsType(source, R.id.selected_list, "field 'selectedList'", RecyclerView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searched_list, "field 'searchList'", DefaultRecyclerView.class);
    target.placeHolder = Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'placeHolder'");
    // Kept in a field so that unbind can detach its listener.
    view7f0a008b = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back reaches
    // onBackClick once.
    view7f0a008b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.selectedTitle = res.getString(R.string.selected);
  }

  @Override
  public void unbind() {
    BaseFilterSearchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptySearchLayout = null;
    target.fullSearchLayout = null;
    target.selectedList = null;
    target.searchList = null;
    target.placeHolder = null;

    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;

    // The base class's bindings are cleared after this class's own.
    super.unbind();
  }
}
