/*
 * Binds a company row of the point list as ClubPointViewHolder does, and also shows the item's
 * subtype name in the type text. A row click sends the holder's current adapter position to the
 * consumer given at construction.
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
import ir.galvalin.routes.pointlistadapter.model.PointListCompanyItem;
import ir.galvalin.utils.ImageUtils;

import java.util.Objects;

public final class CompanyPointViewHolder extends PointsInfoViewHolder {

    @BindView(R.id.cover)
    ImageView coverView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.type_text)
    TextView typeView;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.subscribers)
    TextView subscribersView;

    public CompanyPointViewHolder(View itemView, final Consumer<Integer> onClickListener) {
        super(itemView);

        itemView.setOnClickListener(v -> onClickListener.accept(getAdapterPosition()));
    }

    public void bind(PointListCompanyItem item){
        Drawable placeHolder = ContextCompat.getDrawable(getContext(), R.drawable.profile_2);
        ImageUtils.loadImage(item.thumbnail(), coverView, placeHolder, "s");

        nameView.setText(item.name());
        addressView.setText(item.address());
        // subtypeName is abstract on company items, so this shows the stored value rather than the
        // interface default of null.
        typeView.setText(item.subtypeName());
        // A null counter throws here. Otherwise the count both picks the plural form and fills in
        // the number.
        int subscribers = Objects.requireNonNull(item.counter());
        subscribersView.setText(Application.getContext().getResources()
                .getQuantityString(R.plurals.pl_company_followers_count, subscribers, subscribers));
    }
}
