/*
 * Loads the vendor search hint from resources into VendorsFilterSearchActivity.hint after the base
 * binding runs; a string holds no view, so nothing needs unbinding.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.view.View;

import ir.galvalin.R;

public class VendorsFilterSearchActivity_ViewBinding extends BaseFilterSearchActivity_ViewBinding {
  public VendorsFilterSearchActivity_ViewBinding(VendorsFilterSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VendorsFilterSearchActivity_ViewBinding(VendorsFilterSearchActivity target, View source) {
    super(target, source);

    target.hint = source.getContext().getResources().getString(R.string.search_vendors_hint);
  }
}
