/*
 * A RecyclerView adapter showing a list of communities as cards. Each holder passes the adapter's
 * listener and mainListPosition to BaseCommunitiesEventViewHolder, which fills the card from its
 * bind. This subclass only sizes the cover and writes the name. The list, listener and position
 * are fixed at construction.
 */
package ir.galvalin.feed.feed.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Community;
import ir.galvalin.app.Application;
import ir.galvalin.utils.Utils;

import java.util.List;

public class CommunitiesEventsAdapter extends RecyclerView.Adapter<CommunitiesEventsAdapter.CommunitiesEventViewHolder> {
    private final List<Community> communities;
    private final int mainListPosition;
    private final BaseCommunitiesEventViewHolder.IEventListener eventListener;

    public CommunitiesEventsAdapter(List<Community> communities,
                                    BaseCommunitiesEventViewHolder.IEventListener eventListener,
                                    int mainListPosition) {
        this.communities = communities;
        this.eventListener = eventListener;
        this.mainListPosition = mainListPosition;
    }

    @Override
    public CommunitiesEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_feed_community_card, parent, false);
        return new CommunitiesEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommunitiesEventViewHolder holder, int position) {
        // The community is read straight from the list passed to the constructor; that list is not
        // copied.
        holder.bind(communities.get(position));
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * An inner class, so its constructor can read the adapter's eventListener and mainListPosition
     * for the base holder.
     */
    public class CommunitiesEventViewHolder extends BaseCommunitiesEventViewHolder {
        @BindView(R.id.name)
        protected TextView name;

        public CommunitiesEventViewHolder(View itemView) {
            super(itemView, CommunitiesEventsAdapter.this.eventListener, CommunitiesEventsAdapter.this.mainListPosition);

            // The cast assumes cover's parent in item_feed_community_card is a FrameLayout, or it
            // throws. The cover is 0.8444… of the screen width and half as tall, for example 844 ×
            // 422 on a 1000 px screen.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
            params.width = (int) (Utils.getScreenWidth(Application.getContext()) * 0.8444444444444444d);
            params.height = (int) (params.width * 0.5);
        }

        protected void bind(final Community item) {
            // The base class binds first, and the name is set afterwards.
            super.bind(item);

            name.setText(item.getName());
        }
    }
}
