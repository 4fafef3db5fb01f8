/*
 * Holds one road-type icon view and sets its image from the resource id the road type supplies;
 * the icon field is filled by RoadTypeViewHolder_ViewBinding.
 */
package ir.galvalin.routes.routeinfo.adapter.roadtype;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.ui.ButterKnifeViewHolder;

final class RoadTypeViewHolder extends ButterKnifeViewHolder {

    @BindView(R.id.icon)
    ImageView icon;

    RoadTypeViewHolder(View itemView) {
        super(itemView);
    }

    void bind(RoadTypeWithResources roadType) {
        icon.setImageResource(roadType.getIconId());
    }
}
