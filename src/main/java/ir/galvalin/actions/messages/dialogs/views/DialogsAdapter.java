/*
 * Adapts the dialog list for a RecyclerView. Rows of the item view type use DialogViewHolder and
 * are filled from a Message. Every other view type, such as the progress row the fragment adds
 * while paging, is created and bound by DefaultRecyclerViewAdapter. Row taps go to the
 * IEventListener given at construction, which DialogsFragment supplies as its presenter.
 */
package ir.galvalin.actions.messages.dialogs.views;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.User;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;
import ir.galvalin.utils.DateUtils;
import ir.galvalin.utils.ImageUtils;

import java.util.List;

/**
 * One row a dialog: the partner's avatar and name, the last message and its date.
 */
public class DialogsAdapter extends DefaultRecyclerViewAdapter {

    private final IEventListener eventListener;

    /**
     * DialogsFragment passes the response's count as totalAvailableItemsCount. The items list is
     * kept by the base class and grows through addItemsAndNotify.
     */
    public DialogsAdapter(List<IBaseAdapterItem> items, int totalAvailableItemsCount, IEventListener listener) {
        super(items, totalAvailableItemsCount);
        eventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            return new DialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DialogViewHolder) {
            DialogViewHolder viewHolder = (DialogViewHolder) holder;
            // Only VIEW_ITEM rows get a DialogViewHolder, so the item at this position is taken as
            // a Message, and another item type here would throw ClassCastException.
            Message message = (Message) getItems().get(position);
            User partner = message.getPartner();
            // The avatar is requested with the placeholder drawable bound for this holder.
            ImageUtils.loadImage(partner.getAvatar(), viewHolder.thumbnail, viewHolder.userThumbnailPlaceholder, "s");
            viewHolder.name.setText(partner.getDisplayableName());
            viewHolder.message.setText(message.getBody());
            viewHolder.date.setText(DateUtils.dateToMessageString(message.getDate()));
            // Set on every bind, so a recycled row reports the message it shows now and not the
            // one it was first bound to.
            viewHolder.root.setOnClickListener(v -> eventListener.onDialogClick(message));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * An inner class, not a static one, so each holder keeps a reference to its adapter. Its
     * fields are filled by DialogsAdapter$DialogViewHolder_ViewBinding.
     */
    public class DialogViewHolder extends BaseSpannableViewHolder {
        @BindDrawable(R.drawable.placeholder_foto)
        protected Drawable userThumbnailPlaceholder;
        @BindView(R.id.root)
        protected View root;
        @BindView(R.id.thumbnail)
        protected ImageView thumbnail;
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.message)
        protected TextView message;
        @BindView(R.id.date)
        protected TextView date;

        public DialogViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Receives the last message of the dialog whose row was tapped.
     */
    public interface IEventListener {
        void onDialogClick(Message message);
    }
}
