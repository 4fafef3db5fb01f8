/*
 * Row for the no-bike choice. A text view's trailing icon shows a red check when the row is
 * selected and a white one otherwise. A click anywhere on the row reports a new NoBikeItem
 * together with the adapter position.
 */
package ir.galvalin.routes.selectbike.adapter.view;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.routes.selectbike.adapter.model.NoBikeItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

public final class NoBikeViewHolder extends BaseViewHolder implements IBikeSelectionViewHolder {

    @BindView(R.id.no_bike_text)
    AppCompatTextView noBikeText;

    public NoBikeViewHolder(View view, IListener listener) {
        super(view);

        view.setOnClickListener(v -> listener.onClick(getAdapterPosition(), new NoBikeItem()));
        // Starts out selected, the opposite of BikeViewHolder's default, until the delegate binds
        // it.
        setSelected(true);
    }

    @Override
    public void setSelected(boolean isSelected) {

        @DrawableRes int endIcon;

        if (isSelected)
            endIcon = R.drawable.ic_check_red;
        else
            endIcon = R.drawable.ic_check_white;

        // The icon change is posted to the text view's queue, so it applies later on the UI
        // thread. The end slot follows layout direction because the relative variant is used.
        noBikeText.post(() ->
                noBikeText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, endIcon, 0));
    }


    public interface IListener {
        void onClick(int position, NoBikeItem item);
    }
}
