package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

/**
 * Adds nothing to TextViewHolder and keeps its single bound text view.
 */
public class SectionTitleViewHolder extends TextViewHolder {

    public SectionTitleViewHolder(View itemView) {
        super(itemView);
    }

}
