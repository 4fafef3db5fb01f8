/*
 * Assigns the required instruction_image view to the fragment's field and clears it on unbind; a
 * second unbind throws.
 */
package ir.galvalin.instructions.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.fragments.BaseFragment_ViewBinding;

public final class InstructionFragment_ViewBinding extends BaseFragment_ViewBinding {
    private InstructionFragment target;

    public InstructionFragment_ViewBinding(InstructionFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not an ImageView.
        target.instructionImage = Utils.findRequiredViewAsType(source, R.id.instruction_image, "field 'instructionImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first, which makes a repeated call throw.
        InstructionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.instructionImage = null;

        super.unbind();
    }
}
