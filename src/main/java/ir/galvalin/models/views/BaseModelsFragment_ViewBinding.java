/*
 * Connects a BaseModelsFragment to its layout. After the parent binding runs, five views are
 * looked up by id and stored in the fragment. The back view gets a click listener that calls
 * onBackClick, and an integer resource supplies the search text size. unbind clears those
 * references and the listener, then lets the parent clear its own fields; a second unbind throws.
 */
package ir.galvalin.models.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BaseModelsFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private BaseModelsFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backView;

  public BaseModelsFragment_ViewBinding(final BaseModelsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyResultPlaceholder = Utils.findRequiredView(source, R.id.empty_result_placeholder, "field 'emptyResultPlaceholder'");
    // The typed lookup also casts the view, and it throws when the id is missing or the view has a
    // different class.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    backView = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // quick double tap does not run onBackClick twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.searchItemTextSize = res.getInteger(R.integer.search_item_text_size);
  }

  @Override
  public void unbind() {
    BaseModelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyResultPlaceholder = null;
    target.list = null;
    target.title = null;
    target.searchView = null;
    target.toolbar = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
