/*
 * Binds a club row of the point list: the cover image with a placeholder, the name, the address
 * and a pluralised subscriber count. A click anywhere on the row sends the holder's adapter
 * position to the consumer passed in, and the caller looks up the item from that position.
 */
package ir.galvalin.routes.pointlistadapter.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.routes.pointlistadapter.model.PointListClubItem;
import ir.galvalin.utils.ImageUtils;

import java.util.Objects;

public final class ClubPointViewHolder extends PointsInfoViewHolder {

    @BindView(R.id.cover)
    ImageView coverView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.subscribers)
    TextView subscribersView;

    public ClubPointViewHolder(View itemView, final Consumer<Integer> onClickListener) {
        super(itemView);

        // The position is read at click time rather than captured here, so it follows moves.
        // RecyclerView returns NO_POSITION (-1) while the position is unknown.
        itemView.setOnClickListener(v -> onClickListener.accept(getAdapterPosition()));
    }

    public void bind(PointListClubItem item){
        Drawable placeHolder = ContextCompat.getDrawable(getContext(), R.drawable.profile_2);
        ImageUtils.loadImage(item.thumbnail(), coverView, placeHolder, "s");

        nameView.setText(item.name());
        addressView.setText(item.address());
        // Throws NullPointerException for an item with no counter. The count is passed twice, once
        // to pick the plural form and once as the format argument.
        int subscribers = Objects.requireNonNull(item.counter());
        subscribersView.setText(Application.getContext().getResources()
                .getQuantityString(R.plurals.pl_company_followers_count, subscribers, subscribers));
    }
}
