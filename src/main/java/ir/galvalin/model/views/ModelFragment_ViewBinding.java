/*
 * Wires a ModelFragment to its layout. The parent binding runs first, then the toolbar is looked
 * up by id and four strings are read from resources into the fragment. unbind clears only the
 * toolbar before handing over to the parent, and a second call throws.
 */
package ir.galvalin.model.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.bike.base.views.BikeAttributeEntityFragment_ViewBinding;

public final class ModelFragment_ViewBinding extends BikeAttributeEntityFragment_ViewBinding {
  private ModelFragment target;

  public ModelFragment_ViewBinding(ModelFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the layout has no view with this id, so a missing toolbar fails
    // here rather than at first use.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    Context context = source.getContext();
    Resources res = context.getResources();
    target.modelTitle = res.getString(R.string.model);
    target.modelThemes = res.getString(R.string.model_themes);
    target.similarModels = res.getString(R.string.similar_models);
    target.characteristics = res.getString(R.string.characteristics);
  }

  @Override
  public void unbind() {
    ModelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
