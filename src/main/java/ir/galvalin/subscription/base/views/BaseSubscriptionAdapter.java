/*
 * Base adapter for subscription rows. bindView loads the thumbnail, sets the name and makes a root
 * tap report the row's uri. It then shows either the subscribe view or the change-subscription
 * view, based on the follow flag. Exactly one of the two is visible at a time. The other is
 * INVISIBLE rather than GONE, so it keeps its space in the row.
 */
package ir.galvalin.subscription.base.views;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class BaseSubscriptionAdapter extends DefaultRecyclerViewAdapter {
    /**
     * The listener may be null, in which case root taps are ignored.
     */
    protected final IEventListener eventListener;

    public BaseSubscriptionAdapter(List<IBaseAdapterItem> dataSet, int itemCount, IEventListener eventListener) {
        super(dataSet, itemCount);
        this.eventListener = eventListener;
    }

    protected void bindView(BaseSubscriptionsViewHolder holder, Media thumbnail, Drawable bikeThumbnailPlaceholder, String name, final String uri, final int position, String isFollow) {
        // The caller supplies the placeholder that shows until the thumbnail loads or when the
        // thumbnail is missing.
        ImageUtils.loadImage(thumbnail, holder.thumbnail, bikeThumbnailPlaceholder, "s");

        holder.name.setText(name);

        holder.root.setOnClickListener((View v) -> {
            if (eventListener != null) {
                eventListener.onItemClick(uri);
            }
        });

        // Only the exact value "y" counts as subscribed. Any other value, for example "n", shows
        // the subscribe view.
        if (isFollow.equals("y"))
            holder.switchToSubscribedState();
        else
            holder.switchToUnsubscribedState();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default adapter's type unchanged. Subclasses compare it with VIEW_ITEM to
        // choose a row layout.
        return super.getItemViewType(position);
    }

    public class BaseSubscriptionsViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.subscribe)
        protected View subscribe;

        @BindView(R.id.change_subscription)
        protected View changeSubscription;

        public BaseSubscriptionsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * INVISIBLE keeps the hidden view's space, so the row layout does not shift when the state
         * flips.
         */
        public void switchToUnsubscribedState() {
            subscribe.setVisibility(View.VISIBLE);
            changeSubscription.setVisibility(View.INVISIBLE);
        }

        public void switchToSubscribedState() {
            subscribe.setVisibility(View.INVISIBLE);
            changeSubscription.setVisibility(View.VISIBLE);
        }

        public View getSubscribe() {
            return subscribe;
        }

        public View getChangeSubscription() {
            return changeSubscription;
        }
    }

    /**
     * Receives the uri of a row whose root was tapped.
     */
    public interface IEventListener {
        void onItemClick(String uri);
    }
}
