/*
 * Abstract entry made of an Integer id, a uri and a name; typeAdapter hands back the adapter that
 * reads and writes it under the keys road_type_id, uri and name.
 */
package ir.galvalin.api.entities.routes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * A description of the road type.
 */
public abstract class RoadType {

  public static TypeAdapter<RoadType> typeAdapter(final Gson gson) {
    return new AutoValue_RoadType.GsonTypeAdapter(gson);
  }

  @SerializedName("road_type_id")
  public abstract Integer roadTypeId();

  public abstract String uri();

  public abstract String name();

}
