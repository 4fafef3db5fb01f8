/*
 * Extends the subscription adapter for rows whose buttons open a separate subscribe screen. Item
 * rows get their own layout and holder, while other view types fall through to the base adapter.
 * Both row buttons report the row's uri and position to the listener. Later,
 * changeSubscriptionState rewrites the follow flag of the Follow at that index and redraws the
 * row.
 */
package ir.galvalin.subscription.base.models_types_venders.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;

import ir.galvalin.R;
import ir.galvalin.api.entities.Follow;
import ir.galvalin.api.entities.Media;
import ir.galvalin.subscription.base.views.BaseSubscriptionAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.util.List;

public abstract class BaseModelsTypesVendorsSubscriptionsAdapter extends BaseSubscriptionAdapter {
    /**
     * This is the same object handed to super, kept here under the narrower type so that
     * changeSubscription can be called without a cast.
     */
    private final BaseModelsTypesVendorsSubscriptionsAdapter.IEventListener eventListener;

    public BaseModelsTypesVendorsSubscriptionsAdapter(List<IBaseAdapterItem> dataSet, int itemCount, BaseModelsTypesVendorsSubscriptionsAdapter.IEventListener eventListener) {
        super(dataSet, itemCount, eventListener);

        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_model_type_vender, parent, false);
            return new BaseModelsTypesVendorsSubscriptionsAdapter.BaseModelsTypesVendorsSubscriptionsViewHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected void bindView(BaseSubscriptionsViewHolder holder, Media thumbnail, Drawable bikeThumbnailPlaceholder, String name, final String uri, final int position, String isFollow) {
        // The base binding sets the thumbnail, the name, the root tap and which of the two buttons
        // is visible. The button listeners below are added on top of that.
        super.bindView(holder, thumbnail, bikeThumbnailPlaceholder, name, uri, position, isFollow);

        // Both buttons send the identical call. Only their visibility differs, so the subscribe
        // screen decides what the tap means.
        holder.getSubscribe().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on either button do nothing.
                if (eventListener != null) {
                    eventListener.changeSubscription(uri, position);
                }
            }
        });

        holder.getChangeSubscription().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.changeSubscription(uri, position);
                }
            }
        });
    }

    /**
     * The index must point at a Follow item inside the list, or the get or the cast throws.
     * Example: a result with POSITION 3 and IS_SUBSCRIBED true sets item 3 to "y". Then
     * notifyItemChanged(3) rebinds the row, which hides the subscribe view and shows the change
     * view.
     */
    public void changeSubscriptionState(String isFollow, int index) {
        Follow subscribeItem = (Follow) getItems().get(index);
        subscribeItem.setIsFollow(isFollow);

        notifyItemChanged(index);
    }

    public class BaseModelsTypesVendorsSubscriptionsViewHolder extends BaseSubscriptionsViewHolder {
        @BindDrawable(R.drawable.placeholder_bike_avatar)
        protected Drawable bikeThumbnailPlaceholder;

        public BaseModelsTypesVendorsSubscriptionsViewHolder(View itemView) {
            super(itemView);
        }

        public Drawable getBikeThumbnailPlaceholder() {
            return bikeThumbnailPlaceholder;
        }
    }

    public interface IEventListener extends BaseSubscriptionAdapter.IEventListener {
        void changeSubscription(String uri, int position);
    }
}
