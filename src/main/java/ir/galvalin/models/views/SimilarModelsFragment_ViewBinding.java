/*
 * Extends the base models binding by loading the similar-models title and hint strings into the
 * fragment; the view references and their release come from the base binding.
 */
package ir.galvalin.models.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public final class SimilarModelsFragment_ViewBinding extends BaseModelsFragment_ViewBinding {
  public SimilarModelsFragment_ViewBinding(SimilarModelsFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.similarModels = res.getString(R.string.similar_models);
    target.similarModelsHint = res.getString(R.string.similar_models_hint);
  }
}
