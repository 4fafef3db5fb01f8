package ir.galvalin.ui.custom.recyclerview.viewholders;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Base of the app's view holders: binds the annotated views of the subclass, gives the row's
 * context and strings, and releases the row's pending work in dispose.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binds before any subclass constructor body runs, so subclasses can use their views there.
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    /**
     * Called when the row is recycled or detached; subclasses cancel their own work and call super.
     */
    public void dispose() {
    }
}
