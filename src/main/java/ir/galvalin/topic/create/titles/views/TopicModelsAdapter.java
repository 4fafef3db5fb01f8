/*
 * Adapter for the model picker. It adds group-title header rows to the title adapter. Rows of type
 * TOPIC_MODEL_GROUP_TITLE_ITEM use their own layout and holder and show the header text. Every
 * other type, including normal model rows, goes through BaseTopicTitlesAdapter. GroupTitle is the
 * header item itself: it carries only a name and reports that view type, an empty URI and an
 * unchecked state.
 */
package ir.galvalin.topic.create.titles.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseTopicTitleItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.List;

public class TopicModelsAdapter extends BaseTopicTitlesAdapter {
    public TopicModelsAdapter(List<IBaseAdapterItem> items, int count, IEventListener eventListener) {
        super(items, count, eventListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only header rows are handled here; any other type falls through to the parent's
        // VIEW_ITEM or default creation.
        switch (viewType) {
            case TOPIC_MODEL_GROUP_TITLE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_topic_model_group_title, parent, false);
                return new ViewHolder(itemView);
            default: return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        // This ViewHolder is TopicModelsAdapter's own inner class, so a
        // BaseTopicTitlesAdapter.ViewHolder fails this check and is bound by the superclass.
        if(_holder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) _holder;
            // Header holders are created only for TOPIC_MODEL_GROUP_TITLE_ITEM, which in this code
            // only GroupTitle returns, so this cast expects a GroupTitle at this position.
            GroupTitle item = (GroupTitle) getItems().get(position);
            holder.name.setText(item.getSearchName());

            // This assumes the name view sits directly inside a FrameLayout; other parent layouts
            // would make the cast throw.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.name.getLayoutParams();
            // Headers below the first row get a top gap of padding_one_and_half, to separate them
            // from the section above; a header at position 0 gets none. Both branches set margins
            // because a holder can be reused at a different position.
            if(position > 0) // not first item
                params.setMargins(0, (int) Application.getContext().getResources().getDimension(R.dimen.padding_one_and_half), 0, 0);
            else params.setMargins(0, 0, 0, 0);
        }
        else super.onBindViewHolder(_holder, position);
    }

    /**
     * A holder for header rows, separate from the parent's ViewHolder so the instanceof checks can
     * tell header rows from title rows.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.name)
        protected TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Static, so a GroupTitle can be built before any adapter exists, as the model screen's
     * showData does.
     */
    public static class GroupTitle implements IBaseTopicTitleItem {

        private final String name;

        public GroupTitle(String name) {
            this.name = name;
        }

        @Override
        public String getSearchName() {
            return name;
        }

        @Override
        public String getUri() {
            // Headers carry no URI. They are bound by this adapter's own holder, which sets no tap
            // listener, so this value is never returned on a tap.
            return "";
        }

        @Override
        public int getViewType() {
            return TOPIC_MODEL_GROUP_TITLE_ITEM;
        }

        @Override
        public boolean isChecked() {
            // Always false, so a header is never shown as the current selection.
            return false;
        }
    }
}
