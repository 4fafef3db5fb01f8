/*
 * Fills a result row holder's layout, check and name fields from the inflated row view, and clears
 * them on unbind. Each lookup fails during construction if its id is missing or the view has the
 * wrong type, and unbind throws if it is called a second time.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class SearchFilterSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchFilterSearchAdapter.ViewHolder target;

  @UiThread
  public SearchFilterSearchAdapter$ViewHolder_ViewBinding(SearchFilterSearchAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can null the same holder's fields.
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFilterSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.check = null;
    target.name = null;
  }
}
