/*
 * Binds the toolbar view and three strings of TypeFragment after the base fragment bindings, and
 * clears the toolbar reference again on unbind.
 */
package ir.galvalin.type.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.bike.base.views.BikeAttributeEntityFragment_ViewBinding;

public final class TypeFragment_ViewBinding extends BikeAttributeEntityFragment_ViewBinding {
    private TypeFragment target;

    public TypeFragment_ViewBinding(TypeFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout lacks R.id.toolbar.
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        Context context = source.getContext();
        Resources res = context.getResources();
        target.type = res.getString(R.string.type);
        target.typeThemes = res.getString(R.string.type_themes);
        target.typeModels = res.getString(R.string.type_models);
    }

    @Override
    public void unbind() {
        TypeFragment target = this.target;
        // A second unbind fails, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the bound strings stay set.
        target.toolbar = null;

        super.unbind();
    }
}
