/*
 * Base RecyclerView view holder that binds its annotated view fields to the item view as soon as
 * it is constructed.
 */
package ir.galvalin.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class ButterKnifeViewHolder extends RecyclerView.ViewHolder {

    public ButterKnifeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
