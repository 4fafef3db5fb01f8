/*
 * AutoValue value for a routes payload: the routes with the points, geo entries, media, users and
 * road types sent alongside them. Because the class is abstract, Gson reads and writes it only
 * through the generated adapter from typeAdapter.
 */
package ir.galvalin.api.entities.responses;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;

import java.util.List;

@AutoValue
public abstract class RoutesResponse {
    public static TypeAdapter<RoutesResponse> typeAdapter(Gson gson) {
        return new AutoValue_RoutesResponse.GsonTypeAdapter(gson);
    }

    public abstract List<Route> routes();

    public abstract List<Point> points();

    public abstract List<Geo> geo();

    public abstract List<Media> media();

    public abstract List<User> users();

    /**
     * This is the only property with a name override, because its JSON key is snake_case.
     */
    @SerializedName("road_types")
    public abstract List<RoadType> roadTypes();

}
