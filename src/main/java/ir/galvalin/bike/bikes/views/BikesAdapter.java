/*
 * Shows two sections in one RecyclerView laid out by SuperSLiM: a type section whose rows use
 * position 0 as their first position, and a bike section headed by the BikeHeader at
 * bikeSectionPosition, with model rows after it. Each item class reports a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and tags it
 * with its section's first position. Row clicks and the sort label are reported to an
 * IEventListener, while updateSortType and updateBikes change the bike section in place.
 */
package ir.galvalin.bike.bikes.views;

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

import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LinearSLM;

import ir.galvalin.R;
import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.Type;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BikesAdapter extends DefaultRecyclerViewAdapter {

    /**
     * May be null; every click handler checks it before calling.
     */
    private final IEventListener eventListener;
    /**
     * Adapter index of the BikeHeader. The bike rows are every item after it, up to the end of the
     * list.
     */
    private final int bikeSectionPosition;

    public BikesAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, int bikeSectionPosition, IEventListener eventListener) {
        super(items, totalAvailableItemsCount);
        this.bikeSectionPosition = bikeSectionPosition;
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case matches the VIEW_TYPE of one item class. Inflating with attachToRoot false
        // leaves attaching the row to the RecyclerView; unknown types go to the parent adapter.
        switch (viewType) {
            case TypeHeader.VIEW_TYPE: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_header, parent, false);
                return new TypeHeaderViewHolder(root);
            }
            case TypeView.VIEW_TYPE: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
                return new TypeViewHolder(root);
            }
            case BikeHeader.VIEW_TYPE: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bike_header, parent, false);
                return new BikeHeaderViewHolder(root);
            }
            case BikeView.VIEW_TYPE: {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model, parent, false);
                return new BikeViewHolder(root);
            }
            default: {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The instanceof chain picks the binding by holder class. Every branch except the last
        // sets the section first position: 0 for the type header, type rows and empty item, and
        // bikeSectionPosition for the bike header, bike rows and progress row. This lets the
        // layout manager group each row under the right header.
        if (holder instanceof TypeHeaderViewHolder) {
            setFirstSectionPosition(holder, 0);

        } else if (holder instanceof TypeViewHolder) {
            TypeViewHolder h = (TypeViewHolder) holder;
            final Type type = ((TypeView) getItems().get(position)).getType();
            ImageUtils.loadImage(type.getIcon(), h.avatar, null, "s");
            h.name.setText(type.getSearchName());
            h.counters.setText(h.getCountersString(type));
            setFirstSectionPosition(holder, 0);
            // type is final and captured, so each listener reports the uri of the row it was bound
            // for; rebinding the holder replaces the listener.
            h.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onTypeClick(type.getUri());
                    }
                }
            });

        } else if (holder instanceof BikeHeaderViewHolder) {
            BikeHeaderViewHolder h = (BikeHeaderViewHolder) holder;
            BikeHeader header = (BikeHeader) getItems().get(position);
            h.sort.setText(header.getSort());
            h.sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onSortClick();
                    }
                }
            });
            setFirstSectionPosition(holder, bikeSectionPosition);

        } else if (holder instanceof BikeViewHolder) {
            BikeViewHolder h = (BikeViewHolder) holder;
            final Model model = ((BikeView) getItems().get(position)).getModel();
            ImageUtils.loadImage(model.getWhiteBackgroundMedia(), h.avatar, h.getBikePlaceholder(), "h");
            // Joins the vendor name and the model name with a space; the vendor name is the one
            // BikesModel.getBikes matched by vendor id.
            h.name.setText(model.getVendorName() + " " + model.getSearchName());
            h.counters.setText(h.getCountersString(model));
            setFirstSectionPosition(holder, bikeSectionPosition);
            h.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onModelClick(model.getUri());
                    }
                }
            });

        } else if (holder instanceof ProgressBarViewHolder) {
            setFirstSectionPosition(holder, bikeSectionPosition);

        } else if (holder instanceof EmptyItemViewHolder) {
            setFirstSectionPosition(holder, 0);

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Converts the row's params into SuperSLiM layout params, marks the section as linear and
     * records the adapter position heading it. The params are set back on the view so that the
     * layout manager reads the new values.
     */
    private void setFirstSectionPosition(RecyclerView.ViewHolder holder, int position) {
        LayoutManager.LayoutParams lp = LayoutManager.LayoutParams.from(holder.itemView.getLayoutParams());
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(position);
        holder.itemView.setLayoutParams(lp);
    }

    /**
     * Requires the item at bikeSectionPosition to be a BikeHeader, or the cast fails. Only that
     * row is rebound.
     */
    public void updateSortType(String type) {
        ((BikeHeader) getItems().get(bikeSectionPosition)).setSort(type);
        notifyItemChanged(bikeSectionPosition);
    }

    /**
     * Replaces the bike rows by collecting the items after bikeSectionPosition, removing them and
     * appending the new list at the end, so the bike section has to be the last one. Example: with
     * bikeSectionPosition 5 and 12 items, indices 6 to 11 go, and the new rows start at index 6. A
     * full refresh is signalled because the row count can change arbitrarily.
     */
    public void updateBikes(List<BikeView> list) {
        getItems().removeAll(getBikes());
        ArrayList<IBaseAdapterItem> bikeItems = new ArrayList<>(list);
        getItems().addAll(bikeItems);
        notifyDataSetChanged();
    }

    private List<IBaseAdapterItem> getBikes() {
        List<IBaseAdapterItem> bikes = new ArrayList<>();
        // Copies the items into a new list, so removeAll in updateBikes never reads a list it is
        // changing at the same time.
        for (int i = bikeSectionPosition + 1; i < getItems().size(); i++) {
            bikes.add(getItems().get(i));
        }
        return bikes;
    }

    public static class TypeView implements IBaseAdapterItem {

        public static final int VIEW_TYPE = TYPE_ITEM;
        private final Type type;

        public Type getType() {
            return type;
        }

        public TypeView(Type type) {
            this.type = type;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public class TypeViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.avatar)
        protected ImageView avatar;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.counters)
        protected TextView counters;

        public TypeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Builds "riders, discussions" from the type's biker and topic counters. Each part comes
         * from a plurals resource whose form is chosen by the count, which is also passed as the
         * format argument.
         */
        public String getCountersString(Type type) {
            String s = "";
            int riderCount = type.getCounters().getBiker();
            s += Application.getContext().getResources().getQuantityString(R.plurals.pl_rider_with_count, riderCount, riderCount);
            s += ", ";
            int discusserCount = type.getCounters().getTopic();
            s += Application.getContext().getResources().getQuantityString(R.plurals.pl_discussion_with_count, discusserCount, discusserCount);
            return s;
        }
    }


    public static class TypeHeader implements IBaseAdapterItem {

        public static final int VIEW_TYPE = TYPE_HEADER_ITEM;

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public class TypeHeaderViewHolder extends BaseSpannableViewHolder {
        public TypeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BikeView implements IBaseAdapterItem {

        public static final int VIEW_TYPE = BIKE_ITEM;
        private final Model model;

        public Model getModel() {
            return model;
        }

        public BikeView(Model model) {
            this.model = model;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public class BikeViewHolder extends BaseSpannableViewHolder {

        /**
         * The avatar width is this fraction of the screen width, and its height is AVATAR_RATIO
         * times that width. On a 1000-pixel screen, 1000 × 0.4111… truncates to 411, and 411 ×
         * 0.7297… truncates to 299.
         */
        private static final double AVATAR_WIDTH_RATIO = 0.4111111111111111;
        private static final double AVATAR_RATIO = 0.7297297297297297;

        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.avatar)
        protected ImageView avatar;
        @BindDrawable(R.drawable.placeholder_bike)
        protected Drawable bikePlaceholder;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.counters)
        protected TextView counters;

        /**
         * Sizes the avatar from the screen width once, when the holder is created. avatar is read
         * right after super, so it must be bound by then, and its params must be LinearLayout
         * params for the cast to succeed.
         */
        public BikeViewHolder(View itemView) {
            super(itemView);
            LinearLayout.LayoutParams avatarParams = (LinearLayout.LayoutParams) avatar.getLayoutParams();
            avatarParams.width = (int) (Utils.getScreenWidth(Application.getContext()) * AVATAR_WIDTH_RATIO);
            avatarParams.height = (int) (avatarParams.width * AVATAR_RATIO);
        }

        /**
         * Same shape as TypeViewHolder.getCountersString, but the second part uses the discusser
         * plurals resource instead of the discussion one.
         */
        public String getCountersString(Model model) {
            String s = "";
            int ridersCount = model.getCounters().getBiker();
            s += Application.getContext().getResources().getQuantityString(R.plurals.pl_rider_with_count, ridersCount, ridersCount);
            s += ", ";
            int discussersCount = model.getCounters().getTopic();
            s += Application.getContext().getResources().getQuantityString(R.plurals.pl_discusser_with_count, discussersCount, discussersCount);
            return s;
        }

        public Drawable getBikePlaceholder() {
            return bikePlaceholder;
        }
    }

    public static class BikeHeader implements IBaseAdapterItem {

        public static final int VIEW_TYPE = BIKE_HEADER_ITEM;

        public BikeHeader(String sort) {
            this.sort = sort;
        }

        /**
         * Display text of the chosen sort, replaced through updateSortType when the user picks
         * another sort.
         */
        private String sort;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE;
        }
    }

    public class BikeHeaderViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.sort)
        protected TextView sort;

        public BikeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by IBikesPresenter. The uri arguments come from the clicked type or model.
     */
    public interface IEventListener {
        void onSortClick();

        void onTypeClick(String uri);

        void onModelClick(String uri);
    }
}
