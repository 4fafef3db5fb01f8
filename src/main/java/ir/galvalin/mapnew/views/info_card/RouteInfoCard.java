/*
 * Fills a map info card with one route's details taken from a MapPoint. bind() requires the
 * point's route info, then sets the cover, title, regions, road types, distance, duration, place
 * count and favourite state on views that ButterKnife injects into the @BindView and @BindDrawable
 * fields. The base class gets the layout from getLayoutID() and the close, go-to-point and
 * favourite buttons from the overridden getters. The favourite state is also kept in a field, so
 * isFavorite() returns the last non-null value given to updateStatusFavorite().
 */
package ir.galvalin.mapnew.views.info_card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;

import butterknife.BindDrawable;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.mapnew.models.MapPoint;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.StringUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RouteInfoCard extends BaseMapInfoCard {

    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_regions)
    TextView tvRegions;

    @BindView(R.id.tv_road_types)
    TextView tvRoadTypes;

    @BindView(R.id.tv_distince)
    TextView tvDistance;

    @BindView(R.id.tv_duration)
    TextView tvDuration;

    @BindView(R.id.tv_places_count)
    TextView tvPlacesCount;

    @BindView(R.id.btn_to_point)
    AppCompatButton btnToPoint;

    @BindView(R.id.btn_add_to_favorites)
    AppCompatToggleButton btnAddToFavorites;

    @BindDrawable(R.drawable.placeholder_foto)
    Drawable placeholder;

    /**
     * Starts false, so isFavorite() returns false until a non-null state reaches
     * updateStatusFavorite().
     */
    private Boolean isFavorite = false;

    public RouteInfoCard(Context context) {
        super(context);
    }

    public RouteInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_route_info_card;
    }

    @Override
    public Button getBtnClose() {
        return this.btnClose;
    }

    @Override
    public AppCompatButton getToPoint() {
        return btnToPoint;
    }

    /**
     * The favourite toggle can be returned as a Button because AppCompatToggleButton is a Button
     * subclass; callers that need its checked state use isFavorite().
     */
    @Override
    public Button getModal() {
        return btnAddToFavorites;
    }

    public Boolean isFavorite() {
        return isFavorite;
    }

    @Override
    public void bind(MapPoint point) {

        // Throws NullPointerException when the point carries no route info.
        MapPoint.RouteInfo routeInfo = Objects.requireNonNull(point.routeInfo());

        setCover(routeInfo.cover());
        tvTitle.setText(routeInfo.name());
        tvRegions.setText(routeInfo.regions());

        String roadTypes = StringUtils.capitalize(routeInfo.roadTypes());
        tvRoadTypes.setText(roadTypes);

        Distance distance = routeInfo.distance();
        // Both stay null when the route has no Distance, and the setters below then clear their
        // text views instead of keeping numbers from an earlier bind.
        Integer sum_distance = null;
        Integer sum_duration = null;
        if (distance != null) {
            sum_distance = routeInfo.distance().distance();
            sum_duration = routeInfo.distance().duration();
        }

        setDistance(sum_distance);
        setDuration(sum_duration);
        setPlaceCount(routeInfo.route());
        updateStatusFavorite(routeInfo.isFavorite());

        btnClose.setVisibility(VISIBLE);
    }

    private void setCover(Media cover) {
        // A missing cover hides the image view with GONE, so other views take its space.
        if (cover == null)
            ivCover.setVisibility(GONE);
        else {
            ivCover.setVisibility(VISIBLE);
            ImageUtils.loadImage(cover,
                    ivCover,
                    placeholder,
                    "s");
        }
    }


    private void setDistance(Integer sum_distance) {
        String distance = null;
        if (sum_distance != null)
            distance = getResources().getString(R.string.distance_km, Math.abs(sum_distance / 1000D));
        tvDistance.setText(distance);
    }

    private void setDuration(Integer sum_duration) {
        String duration = null;

        if (sum_duration != null) {
            // Multiplying by the long 1000L makes the product a long, so a large value cannot
            // overflow int.
            long durationMillis = sum_duration * 1000L;

            long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
            // Minutes are taken modulo 60 because whole hours are shown separately, e.g. 5400
            // gives 5,400,000 ms, then 1 hour and 90 % 60 = 30 minutes.
            long mins = TimeUnit.MILLISECONDS.toMinutes(durationMillis) % TimeUnit.HOURS.toMinutes(1);
            duration = String.format(
                    getContext().getString(R.string.mask_h_and_min),
                    hours,
                    mins
            );
        }

        tvDuration.setText(duration);
    }

    private void setPlaceCount(Route route) {

        // Two of the point ids are left out of the count, e.g. 5 ids show 3; one id gives -1,
        // which the next line clamps to 0, and a null list shows 0.
        int places = route.pointIds() != null ? route.pointIds().size() - 2 : 0;
        places = Math.max(places, 0);

        tvPlacesCount.setText(Integer.toString(places));
    }

    public void updateStatusFavorite(Boolean isFavorite) {
        // A null flag leaves both the field and the toggle as they were.
        if (isFavorite == null)
            return;

        this.isFavorite = isFavorite;
        btnAddToFavorites.setChecked(this.isFavorite);
    }

}
