/*
 * Geo is a place record from the API, holding an id, parent id, type, coordinates, country code
 * and names. It is usable as a list row and is Serializable, so it can be put into Intents or
 * Bundles. Equality and hashing depend on countryCode alone, and the constructors set only some
 * fields.
 */
package ir.galvalin.api.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;

public class Geo implements IBaseAdapterItem, Serializable {

    @SerializedName("geo_id")
    private String geoId;
    @SerializedName("parent_id")
    private String parentId;
    private String type;
    private Coords coords;
    @SerializedName("cc")
    private String countryCode;
    private String name;
    @SerializedName("sub_name")
    private String specifyingName;

    public String getGeoId() {
        return geoId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public Coords getCoords() {
        return coords;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * getName turns a missing name into an empty string; the other getters return fields as
     * stored.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getSpecifyingName() {
        return specifyingName;
    }

    /**
     * Each constructor fills only what its caller supplies: id and name, or country code alone, or
     * nothing.
     */
    public Geo(String geoId, String name) {
        this.geoId = geoId;
        this.name = name;
    }

    public Geo(String countryCode){
        this.countryCode = countryCode;
    }

    public Geo() {
    }

    /**
     * Equality ignores geoId and name. Two Geo objects with the same country code but different
     * ids are equal and collapse to one entry in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Geo geo = (Geo) o;

        return countryCode.equals(geo.countryCode);

    }

    @Override
    public int hashCode() {
        return countryCode.hashCode();
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }


    /**
     * Coords is a Serializable lat/lon pair. getLatLng builds a new Google Maps LatLng on each
     * call.
     */
    public static class Coords implements Serializable{
        private double lat;
        private double lon;

        public Coords() {
        }

        public Coords(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        public LatLng getLatLng(){
            return new LatLng(lat, lon);
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
