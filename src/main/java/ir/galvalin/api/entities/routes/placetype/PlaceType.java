package ir.galvalin.api.entities.routes.placetype;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Category of a place. Instances come only from the JSON adapter.
 */
public abstract class PlaceType {
    /**
     * @return name of type place
     */
    public abstract String name();

    /**
     * Id of type place in server
     *
     * @return place type id
     */
    @SerializedName("place_type_id")
    public abstract Long placeTypeId();

    /**
     * Uri of this type of place on server
     *
     * @return Uri in server
     */
    public abstract String uri();

    /**
     * Each call returns a new adapter bound to gson, with its own cached field adapters.
     */
    public static TypeAdapter<PlaceType> typeAdapter(Gson gson) {
        return new AutoValue_PlaceType.GsonTypeAdapter(gson);
    }
}
