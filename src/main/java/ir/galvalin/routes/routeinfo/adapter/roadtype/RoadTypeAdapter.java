/*
 * Shows a list of road-type icons: setRoadTypes replaces the list and redraws every row, and each
 * row inflates item_road_type_icon and hands its road type to RoadTypeViewHolder.
 */
package ir.galvalin.routes.routeinfo.adapter.roadtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RoadTypeWithResources;

import java.util.Collections;
import java.util.List;

public final class RoadTypeAdapter extends RecyclerView.Adapter<RoadTypeViewHolder> {

    /**
     * Starts empty so getItemCount works before setRoadTypes is called; the list passed in is
     * stored as is, not copied.
     */
    private List<RoadTypeWithResources> roadTypes = Collections.emptyList();

    @Override
    public int getItemCount() {
        return roadTypes.size();
    }

    @Override
    public RoadTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_road_type_icon, parent, false);
        return new RoadTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoadTypeViewHolder holder, int position) {
        holder.bind(roadTypes.get(position));
    }

    public void setRoadTypes(List<RoadTypeWithResources> roadTypes) {
        this.roadTypes = roadTypes;
        notifyDataSetChanged();
    }
}
