/*
 * Defines the route point as nineteen abstract accessors plus a Builder and connects it to both
 * serialized forms: typeAdapter returns the Gson adapter, and the class is Parcelable. New points
 * come from builder(), and changed copies come from toBuilder(), as withPointType shows.
 */
package ir.galvalin.api.entities.routes.point;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.util.List;

public abstract class Point implements Parcelable {

  /**
   * The Gson adapter reads and writes these same key names, spelled out itself, so a renamed key
   * must be changed in both places.
   */
  @SerializedName("point_id") public abstract Long pointId();
  /**
   * Accessors without an annotation use their own name as the key, as uri and type do.
   */
  public abstract String uri();
  @SerializedName("user_id") public abstract Long userId();
  @SerializedName("date") public abstract Long creationDate();
  @SerializedName("route_id") public abstract Long routeId();
  @SerializedName("track_id") public abstract Long trackId();
  public abstract String name();
  public abstract String description();
  public abstract String address();
  public abstract PointType type();
  @SerializedName("pos")public abstract Integer position();
  @SerializedName("media_ids") public abstract List<Long> mediaIds();
  @SerializedName("geo_id") public abstract Long geoId();
  @SerializedName("group_addr_uri") public abstract String groupUris();
  @SerializedName("coords") public abstract Coordinates coordinates();
  @SerializedName("prev_distance") public abstract Distance distanceFromPreviousPoint();
  @SerializedName("start_distance") public abstract Distance distanceFromStart();
  @SerializedName("user_distance") public abstract Distance distanceFromUser();
  public abstract Media logo();

  /**
   * The JSON reader also starts from this builder.
   */
  public static Point.Builder builder() {
      return new $$AutoValue_Point.Builder();
  }

  /**
   * Builds a second Point from this one's values with only the type replaced, for example turning
   * a WAY point into a FINISH point.
   */
  public Point withPointType(PointType type) {
      return this.toBuilder().setType(type).build();
  }

  public abstract Point.Builder toBuilder();

  /**
   * Each setter returns the builder so calls can chain, and build() produces the Point.
   */
  public abstract static class Builder {
      public abstract Point.Builder setPointId(Long pointId);

      public abstract Point.Builder setUri(String uri);

      public abstract Point.Builder setUserId(Long userId);

      public abstract Point.Builder setCreationDate(Long creationDate);

      public abstract Point.Builder setRouteId(Long routeId);

      public abstract Point.Builder setTrackId(Long trackId);

      public abstract Point.Builder setName(String name);

      public abstract Point.Builder setDescription(String description);

      public abstract Point.Builder setAddress(String address);

      public abstract Point.Builder setType(PointType type);

      public abstract Point.Builder setPosition(Integer position);

      public abstract Point.Builder setMediaIds(List<Long> mediaIds);

      public abstract Point.Builder setGeoId(Long geoId);

      public abstract Point.Builder setGroupUris(String groupUris);

      public abstract Point.Builder setCoordinates(Coordinates coordinates);

      public abstract Point.Builder setDistanceFromPreviousPoint(Distance distanceFromPreviousPoint);

      public abstract Point.Builder setDistanceFromStart(Distance distanceFromStart);

      public abstract Point.Builder setDistanceFromUser(Distance distanceFromUser);

      public abstract Point.Builder setLogo(Media logo);

      public abstract Point build();
  }

  /**
   * Each call creates a new adapter with an empty adapter cache, bound to the given Gson.
   */
  public static TypeAdapter<Point> typeAdapter(Gson gson) {
      return new $AutoValue_Point.GsonTypeAdapter(gson);
  }
}
