/*
 * Binds searched_list to TypesFilterActivity.searchList and sends clicks on the back view to
 * onBackClick, after the base binding has run. unbind releases these in turn and then lets the
 * base class unbind.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPActivity_ViewBinding;

public class TypesFilterActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private TypesFilterActivity target;

  private View backView;

  public TypesFilterActivity_ViewBinding(TypesFilterActivity target) {
    // Without an explicit root, view lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TypesFilterActivity_ViewBinding(TypesFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.searchList = Utils.findRequiredViewAsType(source, R.id.searched_list, "field 'searchList'", DefaultRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener suppresses a repeated click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    TypesFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchList = null;

    // The stored view lets its click listener, which refers to the activity, be detached here.
    backView.setOnClickListener(null);
    backView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
