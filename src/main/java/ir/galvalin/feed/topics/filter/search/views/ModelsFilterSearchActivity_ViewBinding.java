/*
 * Adds the model screen's hint string to the base filter search bindings. View lookups and the
 * back button come from the superclass, and unbind is inherited unchanged.
 */
package ir.galvalin.feed.topics.filter.search.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import ir.galvalin.R;

public class ModelsFilterSearchActivity_ViewBinding extends BaseFilterSearchActivity_ViewBinding {
  @UiThread
  public ModelsFilterSearchActivity_ViewBinding(ModelsFilterSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelsFilterSearchActivity_ViewBinding(ModelsFilterSearchActivity target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.hint = res.getString(R.string.search_models_hint);
  }
}
