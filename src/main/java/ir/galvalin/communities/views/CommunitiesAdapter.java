/*
 * Renders community rows in a paged recycler list and reports cover taps to a listener. Rows are
 * created here only for VIEW_ITEM; other view types are left to the parent adapter for both
 * creation and binding. Each row shows the cover image, the name, and a line joining the open or
 * closed status with a pluralised member count.
 */
package ir.galvalin.communities.views;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Community;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

public class CommunitiesAdapter extends DefaultRecyclerViewAdapter {

    /**
     * Receives every cover tap; the fragments pass their presenter here.
     */
    private final IEventListener eventListener;

    public CommunitiesAdapter(List<IBaseAdapterItem> items,
                               int totalCount,
                               IEventListener eventListener) {
        super(items, totalCount);
        this.eventListener = eventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Only VIEW_ITEM gets a community row; any other type goes to the parent adapter.
        if (type == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_community, parent, false);
            return new ViewHolder(v);
        }
        return super.onCreateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check mirrors onCreateViewHolder, so only community rows cast their item to
        // Community.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind((Community) getItems().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    public class ViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.community_cover)
        protected ImageView cover;
        @BindView(R.id.community_name)
        protected TextView name;
        @BindView(R.id.community_additional_info)
        protected TextView communityAdditionalInfo;
        @BindString(R.string.community_open)
        protected String openCommunity;
        @BindString(R.string.community_close)
        protected String closeCommunity;
        /**
         * 185/300 is about 0.617, passed to setFullWidthParams as the cover ratio.
         */
        private static final double COMMUNITY_COVER_RATIO = (double) 185 / 300;


        public ViewHolder(View itemView) {
            super(itemView);
            // Sizing runs once when the holder is built, so recycled rows keep the same cover
            // size.
            ImageUtils.setFullWidthParams(cover, COMMUNITY_COVER_RATIO, 0);
        }


        private void bind(Community community) {
            bindCover(community);
            name.setText(community.getName());
            bindAdditionalInfo(community);
        }

        private void bindCover(Community community) {
            ImageUtils.loadImage(community.getMedia(), cover, "h");
            // The listener is replaced on each bind, so a recycled row reports the community it
            // currently shows.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onCommunityClick(community);
                }
            });
        }

        private void bindAdditionalInfo(Community community) {
            String openOrClose = community.isOpen() ? openCommunity : closeCommunity;
            // Plural resources come from the application context, not the row's context.
            Resources res = Application.getContext().getResources();
            // The member count is passed twice: once to choose the plural form and once as the
            // format argument. For example, 1 picks the "one" form and 5 the "other" form, each
            // with its number filled in.
            String memberCount = res.getQuantityString(R.plurals.pl_members_count,
                    community.getCounters().getMember(),
                    community.getCounters().getMember());
            // Joins status and count with a comma: the open or closed label first, then the member
            // text.
            communityAdditionalInfo.setText(
                    String.format("%1$s, %2$s", openOrClose, memberCount)
            );
        }
    }

    /**
     * Callback for taps on a row's cover image.
     */
    public interface IEventListener {
        void onCommunityClick(Community community);
    }
}
