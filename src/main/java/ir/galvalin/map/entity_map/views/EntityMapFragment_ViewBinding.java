/*
 * Binds the fragment's toolbar field to the required toolbar view on construction and clears it on
 * unbind, chaining to the base map fragment binding for the inherited fields.
 */
package ir.galvalin.map.entity_map.views;

import android.view.View;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.map.base.views.BaseMapFragment_ViewBinding;

public final class EntityMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {
    private EntityMapFragment target;

    public EntityMapFragment_ViewBinding(EntityMapFragment target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind() {
        EntityMapFragment target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        super.unbind();
    }
}
