/*
 * Immutable value type describing a place: ids, text fields, media ids, nested counters and flags,
 * a coordinate list and a distance. Each is tied to a JSON key by its accessor name or by
 * @SerializedName.
 */
package ir.galvalin.api.entities.routes.place;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.api.entities.routes.Coordinates;
import ir.galvalin.api.entities.routes.Distance;

import java.util.List;

@AutoValue
public abstract class Place {

  @SerializedName("place_id")
  public abstract Long placeId();

  public abstract String uri();

  @SerializedName("user_id")
  public abstract Long userId();

  /**
   * The JSON key is "date", the same literal the adapter uses for both read and write.
   */
  @SerializedName("date")
  public abstract Long creationDate();

  @SerializedName("place_type_id")
  public abstract Long placeTypeId();

  public abstract String name();

  public abstract String description();

  public abstract String address();

  @SerializedName("media_ids")
  public abstract List<Long> mediaIds();

  @SerializedName("geo_id")
  public abstract Long geoId();

  public abstract Counters counters();

  public abstract Flags flags();

  @SerializedName("coords")
  public abstract List<Coordinates> coordinates();

  @SerializedName("user_distance")
  public abstract Distance userDistance();


  /**
   * Returns a new adapter on each call, bound to the given Gson for nested lookups.
   */
  public static TypeAdapter<Place> typeAdapter(Gson gson) {
    return new AutoValue_Place.GsonTypeAdapter(gson);
  }
}
