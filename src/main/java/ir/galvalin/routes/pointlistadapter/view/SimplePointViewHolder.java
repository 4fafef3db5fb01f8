/*
 * Binds a plain point row of the point list: an optional cover image, the name, the address, the
 * description and an optional photo count. Clicks are taken on the root layout and send the
 * holder's adapter position to the consumer given at construction.
 */
package ir.galvalin.routes.pointlistadapter.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.routes.pointlistadapter.model.PointListSimplePointItem;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.Locale;

public final class SimplePointViewHolder extends PointsInfoViewHolder {

    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.cover)
    ImageView imageView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.description)
    TextView descriptionView;
    @BindView(R.id.photo_count)
    TextView photoCountView;

    public SimplePointViewHolder(View itemView, final Consumer<Integer> onClickListener) {
        super(itemView);

        // This uses the bound root field rather than itemView, so root must already be set when
        // this line runs or it throws NullPointerException.
        root.setOnClickListener(v -> onClickListener.accept(getAdapterPosition()));
    }

    public void bind(PointListSimplePointItem item){
        // Visibility is set on every bind from the current item, so a reused row does not keep the
        // previous item's state. When there is no thumbnail, no image load starts.
        Utils.setViewVisibleOrGone(imageView, item.thumbnail() != null);
        if (item.thumbnail() != null) {
            Drawable placeHolder = ContextCompat.getDrawable(getContext(), R.drawable.profile_2);
            ImageUtils.loadImage(item.thumbnail(), imageView, placeHolder, "s");
        }

        nameView.setText(item.name());
        addressView.setText(item.address());
        descriptionView.setText(item.description());

        Integer photoCount = item.counter();
        Utils.setViewVisibleOrGone(photoCountView, photoCount != null);
        if (photoCount != null) {
            // Locale.US keeps the digits Western. For example, a counter of 3 is shown as "3
            // фото".
            photoCountView.setText(String.format(Locale.US, "%d фото", photoCount));
        }
    }

}
