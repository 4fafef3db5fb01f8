/*
 * Adapter for the type screen that reuses the attribute-entity list behaviour and swaps only the
 * avatar-and-cover header for a type-specific layout. Creation and binding both branch on that
 * single item kind and hand every other view type or holder to the base adapter.
 */
package ir.galvalin.type.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.bike.base.views.BikeAttributeEntityAdapter;
import ir.galvalin.topics.views.TopicsAdapter;
import ir.galvalin.ui.custom.recyclerview.Binder;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder;
import ir.galvalin.ui.mvp.view.IBaseActivity;

import java.util.ArrayList;

public class TypeAdapter extends BikeAttributeEntityAdapter {

    public TypeAdapter(ArrayList<IBaseAdapterItem> list, int listCount, TopicsAdapter.IEventListener topicsEventListener,
                       IBaseActivity.Mode mode, BaseBikeAdapter.IEventListener bikeEventListener, BikeAttributeEntityAdapter.IEventListener bikeAttributeEventListener) {
        super(list, listCount, topicsEventListener, mode, bikeEventListener, bikeAttributeEventListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            // avatar-and-cover header item
            case AVATAR_AND_COVER_ITEM:
                // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_type_main_info, viewGroup, false);
                return new AvatarAndCoverViewHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch checks the holder class, not the view type. The item at that position is cast
        // to AvatarAndCover, so the list must hold such an item wherever this holder is used.
        if (holder instanceof AvatarAndCoverViewHolder) {
            AvatarAndCoverViewHolder avatarAndCoverViewHolder = (AvatarAndCoverViewHolder) holder;
            Binder.bindAvatarAndCover((AvatarAndCover) getItems().get(position), avatarAndCoverViewHolder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
