/*
 * Shows a list of Address results, one item_search_address row each, and passes taps to the
 * listener it was built with. setAddresses replaces the whole list; the activity calls it with
 * each geocoding result. Until the first call the list is empty.
 */
package ir.galvalin.routes.routenew.search.views;

import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;

import java.util.Collections;
import java.util.List;

public class AddressSearchAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    /**
     * Starts as an immutable empty list, so getItemCount is 0 before the first result arrives.
     */
    private List<Address> addresses = Collections.emptyList();

    private final AddressSearchAdapter.ItemClickListener itemClickListener;

    public AddressSearchAdapter(AddressSearchAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the given list itself rather than a copy, and redraws every row since no finer change
     * is reported.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_address, parent, false);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // Every row receives the same listener, so any tap reaches the activity's onItemClick.
        holder.bind(addresses.get(position), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public interface ItemClickListener {
        void onItemClick(Address address);
    }
}
