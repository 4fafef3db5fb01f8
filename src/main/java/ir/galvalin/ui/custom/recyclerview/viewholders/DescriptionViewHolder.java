/*
 * Adds nothing to TextViewHolder and keeps its single bound text view.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

public class DescriptionViewHolder extends TextViewHolder {

    public DescriptionViewHolder(View itemView) {
        super(itemView);
    }

}
