/*
 * Shows the club details as one vertical list of mixed rows (counters, an address and contact
 * resources), all drawn from a single row layout. Each item reports its own view type.
 * onCreateViewHolder maps that type to a holder class, and onBindViewHolder casts the item at that
 * position to the type the holder expects. Row clicks go to the IEventListener given at
 * construction, which in practice is the screen's presenter. The item list is kept by reference,
 * so any change to it made outside needs a notify call to take effect.
 */
package ir.galvalin.club.info.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Resource;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;

public class ClubInfoAdapter extends RecyclerView.Adapter<BaseSpannableViewHolder> {

    /**
     * Counter kinds are stored in each ClubCounterItem and sent back through
     * onClubCounterItemClick, where the presenter switches on them.
     */
    public static final int CLUB_MEMBERS_COUNTER_ITEM = 0;
    public static final int CLUB_FOLLOWERS_COUNTER_ITEM = 1;

    private final IEventListener eventListener;
    private final ArrayList<IBaseAdapterItem> items;


    public ClubInfoAdapter(ArrayList<IBaseAdapterItem> items, IEventListener eventListener) {
        this.eventListener = eventListener;
        this.items = items;
    }

    @Override
    public BaseSpannableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three row kinds share the item_list_contact layout and differ only in how they fill
        // it, so it is inflated once before the type is chosen.
        View contactItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_contact, parent, false);

        // view types: 69 = contact resource, 193 = counter, 194 = address
        switch (viewType) {
            case DefaultRecyclerViewAdapter.RESOURCE_ITEM:
                return new ClubContactItemViewHolder(contactItemView);
            // 193, the fixed type every ClubCounterItem reports.
            case ClubCounterItem.TYPE:
                return new ClubCounterItemViewHolder(contactItemView);
            case DefaultRecyclerViewAdapter.CLUB_ADDRESS_ITEM:
                return new ClubAddressItemViewHolder(contactItemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseSpannableViewHolder holder, int position) {
        // Each cast holds because onCreateViewHolder chose this holder class from the same
        // position's view type; an item whose view type does not match its class would throw
        // ClassCastException here.
        if (holder instanceof ClubCounterItemViewHolder) {
            final ClubCounterItem item = (ClubCounterItem) items.get(position);
            ClubCounterItemViewHolder counterItemViewHolder = (ClubCounterItemViewHolder) holder;
            counterItemViewHolder.bind(item);
        } else if (holder instanceof ClubAddressItemViewHolder) {
            final ClubAddress item = (ClubAddress) items.get(position);
            ClubAddressItemViewHolder addressItemViewHolder = (ClubAddressItemViewHolder) holder;
            addressItemViewHolder.bind(item);
        } else if (holder instanceof ClubContactItemViewHolder) {
            final Resource item = (Resource) items.get(position);
            ClubContactItemViewHolder contactItemViewHolder = (ClubContactItemViewHolder) holder;
            contactItemViewHolder.bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // ClubCounterItem reports 193 and ClubAddress reports CLUB_ADDRESS_ITEM. Resource items
        // have to report RESOURCE_ITEM to reach the contact holder.
        return items.get(position).getViewType();
    }

    /**
     * Base for the three row holders. The matching _ViewBinding class fills these views from the
     * shared layout.
     */
    protected abstract class ClubInfoItemViewHolder extends BaseSpannableViewHolder {
        @BindView(R.id.root)
        protected View root;

        @BindView(R.id.prefix)
        protected TextView prefix;

        @BindView(R.id.name)
        protected TextView name;

        public ClubInfoItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class ClubContactItemViewHolder extends ClubInfoItemViewHolder {
        @BindString(R.string.club_email)
        protected String clubEmail;

        @BindString(R.string.club_phone)
        protected String clubPhone;

        public ClubContactItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only "phone" and "email" set a prefix text. Other keys clear it.
         */
        private void bind(final Resource item) {
            // The contact row always shows a prefix view, even when the text below is empty.
            prefix.setVisibility(View.VISIBLE);
            switch (item.getKey()) {
                case "phone":
                    prefix.setText(clubPhone);
                    break;
                case "email":
                    prefix.setText(clubEmail);
                    break;
                default:
                    prefix.setText("");
                    break;
            }

            name.setText(item.getValue());

            // The listener is replaced on each bind, so a recycled row reports the key and value
            // of the item it shows now, not one from an earlier bind.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventListener.onClubContactItemClick(item.getKey(), item.getValue());
                }
            });
        }
    }

    protected class ClubAddressItemViewHolder extends ClubInfoItemViewHolder {
        @BindString(R.string.club_address)
        protected String clubAddress;

        public ClubAddressItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the fixed address label as prefix and the raw address text as name.
         */
        private void bind(final ClubAddress item) {
            prefix.setVisibility(View.VISIBLE);
            prefix.setText(clubAddress);
            name.setText(item.getAddress());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The unencoded address text is passed on; the fragment encodes it before
                    // building the map URI.
                    eventListener.onClubAddressItemClick(item.getAddress());
                }
            });
        }
    }

    protected class ClubCounterItemViewHolder extends ClubInfoItemViewHolder {
        @BindString(R.string.club_members_count)
        protected String membersCount;

        @BindString(R.string.club_followers_count)
        protected String followersCount;

        public ClubCounterItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only the name is set here; the prefix keeps whatever the layout gives it.
         */
        private void bind(final ClubCounterItem item) {

            String nameValue = "";
            switch (item.getType()) {
                case CLUB_MEMBERS_COUNTER_ITEM:
                    // The resource string is the format pattern and the count is its only
                    // argument, so the pattern needs one integer placeholder. For example, a count
                    // of 12 is put into that placeholder.
                    nameValue = String.format(membersCount, item.getCount());
                    break;
                case CLUB_FOLLOWERS_COUNTER_ITEM:
                    nameValue = String.format(followersCount, item.getCount());
                    // Any other type leaves the name empty, but the click still reports that type.
                    break;
            }

            name.setText(nameValue);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventListener.onClubCounterItemClick(item.getType());
                }
            });
        }
    }

    /**
     * Row click callbacks; IClubInfoPresenter extends this so a presenter can be passed straight
     * to the constructor.
     */
    public interface IEventListener {
        void onClubCounterItemClick(int type);

        void onClubAddressItemClick(String address);

        void onClubContactItemClick(String key, String value);
    }

    /**
     * Immutable counter row holding which counter it is (members or followers) and its value.
     */
    public static class ClubCounterItem implements IBaseAdapterItem {
        private final int type;
        private final int count;

        public ClubCounterItem(int type, int count) {
            this.type = type;
            this.count = count;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        /**
         * Used as a case label in onCreateViewHolder, so it has to differ from RESOURCE_ITEM and
         * CLUB_ADDRESS_ITEM; an equal value would not compile as a duplicate case.
         */
        public static final int TYPE = 193;

        @Override
        public int getViewType() {
            return TYPE;
        }
    }
}
