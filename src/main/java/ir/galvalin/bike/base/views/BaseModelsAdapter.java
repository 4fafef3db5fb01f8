/*
 * Shows Model items as rows with a sized photo and a name label. Other view types are handed to
 * the parent adapter. Binding loads the model's white-background image with a bike placeholder and
 * sets a click handler that passes the model to the optional listener. Each holder sizes its image
 * and both labels from the screen width when it is created.
 */
package ir.galvalin.bike.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public class BaseModelsAdapter extends DefaultRecyclerViewAdapter {

    private final IEventListener eventListener;

    public BaseModelsAdapter(List<IBaseAdapterItem> items, int itemCount, IEventListener eventListener) {
        super(items, itemCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_ITEM:
                return new BaseModelsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_model, parent, false));

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseModelsAdapter.ViewHolder) {
            BaseModelsAdapter.ViewHolder viewHolder = (BaseModelsAdapter.ViewHolder) holder;
            // Items at positions bound through this holder must be Model instances, or this cast
            // throws.
            Model model = (Model) getItems().get(position);
            loadPhoto(model, viewHolder.image);
            viewHolder.text.setText(model.getFullName());

        } else super.onBindViewHolder(holder, position);
    }

    private void loadPhoto(final Model model, final ImageView image) {
        // Loads the model's white-background media into the view, with the bike placeholder
        // drawable supplied for the load.
        ImageUtils.loadImage(model.getWhiteBackgroundMedia(), image, Application.getContext().getResources().getDrawable(R.drawable.placeholder_bike), "h");
        // The listener is replaced on every bind, so a recycled view reports the model it now
        // shows.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, clicks are ignored.
                if (eventListener != null) {
                    eventListener.onModelClick(model);
                }
            }
        });
    }

    /**
     * Supplies the horizontal progress row layout in place of the parent's version.
     */
    @Override
    public int getProgressLayout() {
        return R.layout.item_progress_horizontal;
    }

    public interface IEventListener {

        void onModelClick(Model model);

    }

    public class ViewHolder extends BaseSpannableViewHolder {

        /**
         * Image width is this fraction of the screen width, and IMAGE_RATIO gives height as a
         * fraction of that width.
         */
        private static final double WIDTH_RATIO = 0.375;
        private static final double IMAGE_RATIO = 0.8;
        @BindView(R.id.image)
        protected ImageView image;
        @BindView(R.id.text)
        protected TextView text;
        @BindView(R.id.fake)
        protected TextView fake;

        public ViewHolder(View itemView) {
            super(itemView);

            // image, text and fake must already be bound here, or they are null. These casts also
            // require the image to sit in a LinearLayout and the labels in FrameLayouts.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            // For example, a 1080 px screen gives a width of 405 and a height of 324, with
            // truncation on each cast.
            params.width = (int) (Utils.getScreenWidth(Application.getContext()) * WIDTH_RATIO);
            params.height = (int) (params.width * IMAGE_RATIO);

            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) text.getLayoutParams();
            // Both labels take the image width, so they stay within the photo's column.
            textParams.width = params.width;

            FrameLayout.LayoutParams fakeParams = (FrameLayout.LayoutParams) fake.getLayoutParams();
            fakeParams.width = params.width;
        }

    }
}
