/*
 * Paged list of bike choices, drawn by a bike delegate and a no-bike delegate, that keeps one
 * selected position and reports each user pick to IListener. Both delegates report clicks through
 * onSelectionChanged and are handed getSelectedPosition to read the selection. setSelectedBikeId
 * requests a selection by id, which is held in bikeIdToSelect until an item with that id is
 * present. The request is retried in onCurrentListChanged as pages arrive. View holders are
 * reached through the attached RecyclerView, so a selection change only redraws rows that are
 * currently laid out.
 */
package ir.galvalin.routes.selectbike.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.paging.PagedListDelegationAdapter;

import ir.galvalin.module.optional.Optional;
import ir.galvalin.routes.selectbike.adapter.delegate.BikeDelegate;
import ir.galvalin.routes.selectbike.adapter.delegate.NoBikeDelegate;
import ir.galvalin.routes.selectbike.adapter.model.BikeSelectionItem;
import ir.galvalin.routes.selectbike.adapter.view.IBikeSelectionViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import timber.log.Timber;

public final class BikeSelectionAdapter extends PagedListDelegationAdapter<BikeSelectionItem> {
    /**
     * Starts at 0, so the first item counts as selected until another one is chosen.
     */
    private int selectedPosition = 0;
    /**
     * null means no pending request; otherwise it holds the id still waiting for its item to load.
     */
    @Nullable
    private Optional<Long> bikeIdToSelect = null;

    @Nullable
    private RecyclerView recyclerView;

    @NotNull
    private final IListener listener;

    public BikeSelectionAdapter(@NotNull IListener listener) {
        super(bikeSelectionItemDiffCallback());
        this.listener = listener;

        // Both delegates share one click callback and one selection reader, so a pick in either
        // kind of row goes through onSelectionChanged.
        delegatesManager.addDelegate(
            new BikeDelegate((position, item) -> onSelectionChanged(position, item), this::getSelectedPosition)
        ).addDelegate(
            new NoBikeDelegate((position, item) -> onSelectionChanged(position, item), this::getSelectedPosition)
        );
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        // Once this is null, onSelectionChanged logs and ignores any late click events.
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private long getSelectedPosition() {
        return selectedPosition;
    }

    private void onSelectionChanged(int position, @NotNull BikeSelectionItem item) {
        if (recyclerView == null) {
            Timber.e("event received after detach");
            return;
        }

        // A user pick cancels any pending id request, so a later page load cannot override it.
        bikeIdToSelect = null;

        // The old selection may have scrolled out of view. It is then drawn unselected when it
        // binds again.
        IBikeSelectionViewHolder previousHolder = getViewHolder(selectedPosition);
        if (previousHolder != null) {
            previousHolder.setSelected(false);
        }
        // The clicked row is on screen, so its holder is required; if it is not found,
        // requireNonNull throws NullPointerException.
        requireViewHolder(position).setSelected(true);

        selectedPosition = position;

        // Only user picks reach the listener; selection by id in trySelectBikeById does not call
        // it.
        listener.onBikeSelected(item);
    }

    @NotNull
    private IBikeSelectionViewHolder requireViewHolder(int position) {
        return Objects.requireNonNull(getViewHolder(position));
    }

    @Nullable
    @SuppressWarnings("ConstantConditions")
    private IBikeSelectionViewHolder getViewHolder(int position) {
        // Callers must be attached to a RecyclerView; positions that are not laid out return a
        // null holder.
        Objects.requireNonNull(recyclerView);
        return (IBikeSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    public void setSelectedBikeId(long id) {
        // The id is stored before the attempt, so if its item has not loaded yet the attempt
        // repeats on the next list change.
        bikeIdToSelect = Optional.of(id);
        trySelectBikeById(id);
    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList<BikeSelectionItem> currentList) {
        if (currentList != null && bikeIdToSelect != null) {
            // orElse supplies a fallback only for an empty Optional, which setSelectedBikeId never
            // stores.
            trySelectBikeById(bikeIdToSelect.orElse(-1L));
        }
    }

    private void trySelectBikeById(long id) {
        // Scans every position and the first match wins. Example: for id 42 at position 3, the
        // holder at the old position is cleared, the holder at 3 is marked if it is laid out,
        // selectedPosition becomes 3 and the request is cleared. With no match the request stays
        // pending. A match found while detached throws from getViewHolder.
        for (int i = 0; i < getItemCount(); i++) {
            if (Objects.equals(getBikeId(i), id)) {
                IBikeSelectionViewHolder previousHolder = getViewHolder(selectedPosition);
                if (previousHolder != null) {
                    previousHolder.setSelected(false);
                }
                IBikeSelectionViewHolder newHolder = getViewHolder(i);
                if (newHolder != null) {
                    newHolder.setSelected(true);
                }

                selectedPosition = i;

                bikeIdToSelect = null;
                return;
            }
        }
    }

    @Nullable
    @SuppressWarnings("ConstantConditions")
    private Long getBikeId(int position) {
        // Positions whose item is not loaded yet give null and therefore never match an id.
        BikeSelectionItem item = getItem(position);

        return item == null ? null : item.id();
    }

    private static DiffUtil.ItemCallback<BikeSelectionItem> bikeSelectionItemDiffCallback() {
        return new DiffUtil.ItemCallback<BikeSelectionItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull BikeSelectionItem oldItem,
                                           @NonNull BikeSelectionItem newItem) {
                // DiffUtil treats items with the same id as the same row, and uses equals to
                // decide whether that row must be rebound.
                return oldItem.id() == newItem.id();
            }

            @Override
            public boolean areContentsTheSame(@NonNull BikeSelectionItem oldItem,
                                              @NonNull BikeSelectionItem newItem) {
                return oldItem.equals(newItem);
            }
        };
    }

    public interface IListener {
        void onBikeSelected(BikeSelectionItem item);
    }
}
