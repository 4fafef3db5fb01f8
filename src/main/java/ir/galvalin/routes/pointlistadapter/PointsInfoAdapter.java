/*
 * Shows a list of point items in a RecyclerView, handing each item to one of three delegates
 * chosen by the item's type, and passes row clicks on to a listener. Each delegate gets a callback
 * that receives a position. callListener looks that position up in the current item list and calls
 * onItemClick, then calls onPointPlusItemClick when the item carries a PointPlus.
 * setPointPlusItems converts PointPlus values through the shared mapping instance, then setItems
 * stores them and redraws every row.
 */
package ir.galvalin.routes.pointlistadapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import ir.galvalin.routes.pointlistadapter.delegate.ClubPointDelegate;
import ir.galvalin.routes.pointlistadapter.delegate.CompanyPointDelegate;
import ir.galvalin.routes.pointlistadapter.delegate.SimplePointDelegate;
import ir.galvalin.routes.pointlistadapter.mapping.PointListAdapterMapping;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@SuppressWarnings("unused")
public final class PointsInfoAdapter extends ListDelegationAdapter<List<IPointListAdapterItem>> {

    private final ItemClickListener listener;

    public PointsInfoAdapter(ItemClickListener listener) {
        // A null listener is replaced with an anonymous one whose default methods do nothing, so
        // callListener never has to check for null.
        if (listener == null)
            this.listener = new ItemClickListener() {};
        else
            this.listener = listener;

        PointsInfoAdapter adapter = this;

        // Each delegate gets a lambda that routes its click value back into callListener, so every
        // click ends up at the listener stored here.
        delegatesManager.addDelegate(new ClubPointDelegate(position -> adapter.callListener(position)));
        delegatesManager.addDelegate(new CompanyPointDelegate(position -> adapter.callListener(position)));
        delegatesManager.addDelegate(new SimplePointDelegate(position -> adapter.callListener(position)));
    }

    private void callListener(int pos) {
        // The position is resolved against the items held when the click happens.
        IPointListAdapterItem item = getItems().get(pos);

        listener.onItemClick(item);

        // An item without a PointPlus only gets the general onItemClick callback.
        if (item.point() != null) {
            listener.onPointPlusItemClick(Objects.requireNonNull(item.point()));
        }
    }

    @Override
    public void setItems(List<IPointListAdapterItem> items) {
        super.setItems(items);
        // The whole list is redrawn, because no diff is computed between the old items and the new
        // ones.
        notifyDataSetChanged();
    }

    public void setPointPlusItems(List<PointPlus> pointPlusList) {
        // The mapping throws on a map object of an unknown view type, so one bad element aborts
        // the call before setItems runs and the old list stays in place.
        setItems(pointPlusList.stream()
                .map(PointListAdapterMapping.get()::toPointListItem)
                .collect(Collectors.toList())
        );
    }


    public interface ItemClickListener {
        default void onItemClick(IPointListAdapterItem pointListAdapterItem) {}

        default void onPointPlusItemClick(PointPlus pointPlus) {}
    }
}
