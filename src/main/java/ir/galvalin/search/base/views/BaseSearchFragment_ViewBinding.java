/*
 * Binds the search fragment's list, placeholder and placeholder text views and loads its two
 * placeholder strings, after the parent binding handles the base fragment's fields. unbind clears
 * this class's views before calling the parent's unbind, and a second call throws.
 */
package ir.galvalin.search.base.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public class BaseSearchFragment_ViewBinding extends BaseMVPFragment_ViewBinding {
  private BaseSearchFragment target;

  public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", DefaultRecyclerView.class);
    target.placeholder = Utils.findRequiredView(source, R.id.place_holder, "field 'placeholder'");
    target.placeholderText = Utils.findRequiredViewAsType(source, R.id.place_holder_text, "field 'placeholderText'", TextView.class);
    // Strings are read once here, so they follow the configuration active at binding time.
    Resources res = source.getContext().getResources();
    target.beginInput = res.getString(R.string.search_begin_input);
    target.noResults = res.getString(R.string.search_no_results);
  }

  @Override
  public void unbind() {
    BaseSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The strings stay set; only views are released.
    target.list = null;
    target.placeholder = null;
    target.placeholderText = null;

    super.unbind();
  }
}
