/*
 * Connects a RouteInfoCard to its views. The constructor looks up each view by id in the source
 * view tree and assigns it into the card's fields, then loads the placeholder drawable using the
 * source's context. unbind() drops those view references again and may run only once per binding
 * object.
 */
package ir.galvalin.mapnew.views.info_card;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.galvalin.R;

public class RouteInfoCard_ViewBinding implements Unbinder {
    private RouteInfoCard target;

    public RouteInfoCard_ViewBinding(RouteInfoCard target) {
        // With one argument the card itself is the tree that is searched, so the card's layout
        // must already be inflated.
        this(target, target);
    }

    public RouteInfoCard_ViewBinding(RouteInfoCard target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at once, and the
        // quoted text names the field in that failure.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRegions = Utils.findRequiredViewAsType(source, R.id.tv_regions, "field 'tvRegions'", TextView.class);
        target.tvRoadTypes = Utils.findRequiredViewAsType(source, R.id.tv_road_types, "field 'tvRoadTypes'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distince, "field 'tvDistance'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.tvPlacesCount = Utils.findRequiredViewAsType(source, R.id.tv_places_count, "field 'tvPlacesCount'", TextView.class);
        target.btnToPoint = Utils.findRequiredViewAsType(source, R.id.btn_to_point, "field 'btnToPoint'", AppCompatButton.class);
        target.btnAddToFavorites = Utils.findRequiredViewAsType(source, R.id.btn_add_to_favorites, "field 'btnAddToFavorites'", AppCompatToggleButton.class);

        Context context = source.getContext();
        target.placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_foto);
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field first makes a second unbind() hit the
        // exception instead of clearing the fields again.
        RouteInfoCard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are cleared here; placeholder keeps its drawable.
        target.btnClose = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvRegions = null;
        target.tvRoadTypes = null;
        target.tvDistance = null;
        target.tvDuration = null;
        target.tvPlacesCount = null;
        target.btnToPoint = null;
        target.btnAddToFavorites = null;
    }
}
