/*
 * A RecyclerView adapter showing a list of clubs as cards. Each holder passes the adapter's
 * listener and mainListPosition to BaseClubsEventViewHolder, which fills the card from its bind.
 * This subclass sizes the cover and sets the name. Both the club list and mainListPosition are
 * fixed at construction.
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
import ir.galvalin.api.entities.Club;
import ir.galvalin.app.Application;
import ir.galvalin.utils.Utils;

import java.util.List;

public class ClubsEventsAdapter extends RecyclerView.Adapter<ClubsEventsAdapter.ClubsEventViewHolder> {
    private final List<Club> clubs;
    private final int mainListPosition;
    private final BaseClubsEventViewHolder.IEventListener eventListener;

    public ClubsEventsAdapter(List<Club> clubs, BaseClubsEventViewHolder.IEventListener eventListener,
                              int mainListPosition) {
        this.clubs = clubs;
        this.eventListener = eventListener;
        this.mainListPosition = mainListPosition;
    }


    @Override
    public ClubsEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_feed_club_card, parent, false);
        return new ClubsEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClubsEventViewHolder holder, int position) {
        holder.bind(clubs.get(position));
    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    /**
     * An inner class, so its constructor can hand the adapter's listener and list position to the
     * base holder.
     */
    public class ClubsEventViewHolder extends BaseClubsEventViewHolder {
        @BindView(R.id.name)
        protected TextView name;

        public ClubsEventViewHolder(View itemView) {
            super(itemView, ClubsEventsAdapter.this.eventListener, ClubsEventsAdapter.this.mainListPosition);

            // The cast assumes cover's parent in item_feed_club_card is a FrameLayout. The cover
            // is sized to 0.8444… of the screen width at a 2:1 ratio, for example 844 × 422 for a
            // 1000 px screen.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
            params.width = (int) (Utils.getScreenWidth(Application.getContext()) * 0.8444444444444444d);
            params.height = (int) (params.width * 0.5);
        }

        protected void bind(final Club item) {
            // The base class binds first, and the name is set after that.
            super.bind(item);

            name.setText(item.getName());
        }
    }
}
