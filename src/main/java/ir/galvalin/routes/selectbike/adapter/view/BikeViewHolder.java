/*
 * Row view for one bike. It shows the bike's image and name, shows a check mark only when
 * selected, and reports clicks on its root view with the current adapter position and the bound
 * item.
 */
package ir.galvalin.routes.selectbike.adapter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.routes.selectbike.adapter.model.BikeItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

public final class BikeViewHolder extends BaseViewHolder implements IBikeSelectionViewHolder {

    @BindView(R.id.root)
    View rootView;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.check_mark)
    View checkMark;

    private BikeItem item;

    public BikeViewHolder(View view, IListener listener) {
        super(view);

        // Clicks that arrive before the first bind find no item and are ignored.
        rootView.setOnClickListener(v -> {
            if (item != null) {
                listener.onClick(getAdapterPosition(), item);
            }
        });
        // A new row starts without its check mark until the delegate binds it and sets its real
        // state.
        setSelected(false);
    }

    public void bind(BikeItem item) {
        this.item = item;

        // The bike's image is loaded through ImageUtils, along with a bike placeholder drawable
        // and the "s" argument.
        ImageUtils.loadImage(item.bike().getImage(), avatar,
                ContextCompat.getDrawable(getContext(), R.drawable.placeholder_bike), "s");
        name.setText(item.bike().getName());
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Selection is shown only through the check mark's visibility. The name and image stay as
        // they are.
        Utils.setViewVisibleOrNot(checkMark, isSelected);
    }

    public interface IListener {
        void onClick(int position, BikeItem item);
    }
}
