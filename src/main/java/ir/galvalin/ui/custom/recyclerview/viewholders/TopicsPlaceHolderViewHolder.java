/*
 * Fills a text row from a TopicsPlaceHolder entity by handing both to the shared Binder.
 */
package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.view.View;

import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.TopicsPlaceHolder;

public class TopicsPlaceHolderViewHolder extends TextViewHolder {

    public TopicsPlaceHolderViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(TopicsPlaceHolder entity) {
        // How the entity becomes text is decided in Binder.bindText, not in this holder.
        Binder.bindText(entity, this);
    }

}
