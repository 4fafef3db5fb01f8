/*
 * Binds the model search screen: runs the shared search-screen binding, then copies the
 * topic_select_model string into selectModel. The one-argument constructor binds against the
 * window's decor view.
 */
package ir.galvalin.garage.edit.parameters.views;

import android.view.View;

import ir.galvalin.R;

public class ModelsSearchActivity_ViewBinding extends BaseSearchParametersActivity_ViewBinding {
    public ModelsSearchActivity_ViewBinding(ModelsSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModelsSearchActivity_ViewBinding(ModelsSearchActivity target, View source) {
        super(target, source);

        target.selectModel = source.getContext().getResources().getString(R.string.topic_select_model);
    }
}
