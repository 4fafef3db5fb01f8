/*
 * Adapter for the models list. Rows of the item view type are inflated from item_model and bound
 * to a Model, while other view types are left to the base adapter. Each row sizes its avatar from
 * the screen width, loads the model's white-background image, shows the name and two pluralized
 * counters, and reports clicks to the listener given at construction.
 */
package ir.galvalin.models.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class ModelsAdapter extends DefaultRecyclerViewAdapter {
    /**
     * May be null; the row then ignores clicks.
     */
    private final IEventListener eventListener;

    public ModelsAdapter(List<IBaseAdapterItem> data, int count, IEventListener eventListener) {
        super(data, count);

        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model, parent, false);
            return new ViewHolder(root);
        } else
            return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item at an item-type position is a Model, which holds because
        // showData and showMoreData pass only model lists.
        if (holder instanceof ViewHolder)
            ((ViewHolder) holder).bind((Model) getItems().get(position));
        else
            super.onBindViewHolder(holder, position);
    }

    public interface IEventListener {
        void onModelClick(Model model);
    }

    public class ViewHolder extends BaseSpannableViewHolder {
        /**
         * Height of the avatar as a fraction of its width.
         */
        private static final double AVATAR_RATIO = 0.7297297297297297;
        /**
         * Width of the avatar as a fraction of the screen width.
         */
        private static final double AVATAR_WIDTH_RATIO = 37.0 / 90.0;

        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.divider)
        protected View divider;

        @BindView(R.id.avatar)
        protected ImageView avatar;

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.counters)
        protected TextView counters;

        @BindDrawable(R.drawable.placeholder_bike)
        protected Drawable bikePlaceholder;

        public ViewHolder(View root) {
            super(root);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatar.getLayoutParams();
            // Sizes are computed once per holder. A screen 1000 px wide gives an avatar 411 px
            // wide (1000 × 37/90, truncated) and 299 px high (411 × AVATAR_RATIO, truncated).
            layoutParams.width = (int) (Utils.getScreenWidth(Application.getContext()) * AVATAR_WIDTH_RATIO);
            layoutParams.height = (int) (layoutParams.width * AVATAR_RATIO);
        }

        private void bind(Model model) {
            // Only the row at adapter position 0 shows the divider; since this is set on every
            // bind, recycled holders are reset too.
            divider.setVisibility(getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

            ImageUtils.loadImage(model.getWhiteBackgroundMedia(), avatar, getBikePlaceholder(), "h");

            name.setText(model.getSearchName());
            counters.setText(getCountersString(model));

            // A new listener on each bind captures this model, so a recycled row reports the model
            // it now shows.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (eventListener != null)
                        eventListener.onModelClick(model);
                }
            });
        }

        public String getCountersString(Model model) {
            // Each count both picks the plural form and fills in the number. A model with 1 rider
            // and 3 topics reads as the one-rider form, a comma, then the three-discusser form.
            int countersCount = model.getCounters().getBiker();

            StringBuilder stringBuilder = new StringBuilder(Application.getContext().getResources().getQuantityString(R.plurals.pl_rider_with_count, countersCount, countersCount));

            countersCount = model.getCounters().getTopic();
            stringBuilder.append(", ").append(Application.getContext().getResources().getQuantityString(R.plurals.pl_discusser_with_count, countersCount, countersCount));

            return stringBuilder.toString();
        }

        public Drawable getBikePlaceholder() {
            return bikePlaceholder;
        }
    }
}
