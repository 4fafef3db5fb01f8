/*
 * Runs the base models-fragment binding, then loads the model_row string through the source view's
 * resources into the target fragment's modelRow field.
 */
package ir.galvalin.models.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import ir.galvalin.R;

public final class TypeModelsFragment_ViewBinding extends BaseModelsFragment_ViewBinding {
  public TypeModelsFragment_ViewBinding(TypeModelsFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.modelRow = res.getString(R.string.model_row);
  }
}
