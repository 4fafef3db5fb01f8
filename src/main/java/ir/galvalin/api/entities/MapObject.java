/*
 * MapObject is a single map item (uri, coordinates and address) that is shown as a list row and
 * passed between Android components as a Parcelable. The fill methods look the uri up in a list of
 * users, company addresses or club addresses and attach a match as mapObjectData. getViewType then
 * picks the row layout from the runtime type of that data. Coords is an AutoValue lon/lat pair
 * with its own Gson adapter.
 */
package ir.galvalin.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import ir.galvalin.api.APIUtils;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;
import ir.galvalin.utils.StringUtils;

import java.util.List;

public class MapObject implements IBaseAdapterItem, Parcelable {

    private String uri;
    private Coords coords;
    private String address;
    private IMapObjectData mapObjectData;

    public MapObject() {
    }

    public String getUri() {
        return uri;
    }

    public Coords getCoords() {
        return coords;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public IMapObjectData getMapObjectData() {
        return mapObjectData;
    }

    /**
     * A null argument is ignored, so a failed lookup never erases data attached by an earlier
     * fill.
     */
    public void fillMapObjectData(IMapObjectData data){
        if (data != null)
            mapObjectData = data;
    }

    /**
     * Each fill takes only the row whose own uri is this object's, so a user and an address with
     * the same number stay apart.
     */
    public void fillUser(List<User> users){
        User user = APIUtils.getUserById(users, StringUtils.getIdFromUri(uri));
        if (user != null && uri.equals(user.getUri()))
            this.fillMapObjectData(user);
    }

    public void fillCompanyAddress(List<CompanyAddress> companyAddresses){
        CompanyAddress companyAddress = APIUtils.getCompanyAddressById(companyAddresses, StringUtils.getIdFromUri(uri));
        if (companyAddress != null && uri.equals(companyAddress.getUri()))
            this.fillMapObjectData(companyAddress);
    }

    public void fillClubAddress(List<ClubAddress> clubAddresses){
        ClubAddress clubAddress = APIUtils.getClubAddressById(clubAddresses, StringUtils.getIdFromUri(uri));
        if (clubAddress != null && uri.equals(clubAddress.getUri()))
            this.fillMapObjectData(clubAddress);
    }

    @Override
    public int getViewType() {
        // The checks run in the order User, CompanyAddress, ClubAddress. No data, or data of any
        // other type, falls back to VIEW_ITEM.
        if (mapObjectData instanceof User) {
            return DefaultRecyclerViewAdapter.MAP_OBJECT_USER;
        }
        if (mapObjectData instanceof CompanyAddress) {
            return DefaultRecyclerViewAdapter.MAP_OBJECT_COMPANY;
        }
        if (mapObjectData instanceof ClubAddress) {
            return DefaultRecyclerViewAdapter.MAP_OBJECT_CLUB;
        }
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    /**
     * Coords is Parcelable so that writeToParcel can nest it. lon is declared before lat, but
     * latLng passes them in LatLng's (lat, lon) order.
     */
    @AutoValue
    public static abstract class Coords implements Parcelable{
        public abstract double lon();
        public abstract double lat();
        public LatLng latLng(){
            return new LatLng(lat(), lon());
        }

        /**
         * Returns the AutoValue Gson adapter, which lets the JSON coords object deserialize into
         * this abstract class.
         */
        public static TypeAdapter<MapObject.Coords> typeAdapter(Gson gson) {
            return new $AutoValue_MapObject_Coords.GsonTypeAdapter(gson);
        }
    }

    /**
     * Android finds this factory by the field name CREATOR, and createFromParcel delegates to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<MapObject> CREATOR = new Parcelable.Creator<MapObject>() {
        @Override
        public MapObject createFromParcel(Parcel in) {
            return new MapObject(in);
        }

        @Override
        public MapObject[] newArray(int size) {
            return new MapObject[size];
        }
    };

    /**
     * Fields must be read in exactly the order writeToParcel writes them: uri, coords, address,
     * mapObjectData. Changing one side without the other misreads the parcel. The class loaders
     * let readParcelable rebuild the concrete types.
     */
    private MapObject(Parcel in){
        uri = in.readString();
        coords = in.readParcelable(Coords.class.getClassLoader());
        address = in.readString();
        mapObjectData = in.readParcelable(IMapObjectData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeParcelable(coords, flags);
        dest.writeString(address);
        dest.writeParcelable(mapObjectData, flags);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
