/*
 * Holds one club location as read from JSON, where the address id alone defines equality and
 * hashing, and serves it both as a list row and as a map object. Club-facing values such as name,
 * thumbnail and map URI are read from the linked Club, so fillClub or setClub has to run before
 * those getters are used. Instances move between Android components as a Parcel, with the plain
 * string fields written as strings and the Coords, Club and Media objects written through Java
 * serialization.
 */
package ir.galvalin.club.info.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.api.entities.Club;
import ir.galvalin.api.entities.Media;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.routes.card.club.view.ClubInfoCardFragment;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;
import java.util.List;

public class ClubAddress implements IBaseAdapterItem, IMapObjectData, Parcelable {
    @SerializedName("club_id")
    private String clubId;

    @SerializedName("club_addr_id")
    private final String clubAddressId;

    @SerializedName("geo_id")
    private String geoId;

    private String address;
    /**
     * Kept as strings as they arrive and turned into numbers only when getLatLng is called.
     */
    private Coords coords;
    private String uri;
    private Club club;
    private Media logo;

    /**
     * The id passed here is what equals and hashCode compare, so it must not be null.
     */
    public ClubAddress(String clubAddressId) {
        this.clubAddressId = clubAddressId;
    }

    /**
     * Serializable so that writeToParcel can store it with writeSerializable.
     */
    public static class Coords implements Serializable {
        private String lat;
        private String lon;

        public LatLng getLatLng() {
            // Parses both strings on every call, so "35.7" and "51.4" give LatLng(35.7, 51.4);
            // text that is not a number makes parseDouble throw NumberFormatException.
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }

    public String getAddress() {
        return address;
    }

    public Coords getCoords() {
        return coords;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public void fillClub(List<Club> clubs) {
        // Finds the owning club by this address's clubId in the given list and links it.
        setClub(APIUtils.getClubById(clubs, clubId));
    }

    public String getClubAddressId() {
        return clubAddressId;
    }

    public String getUri() {
        return uri;
    }

    public String getClubId() {
        return clubId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClubAddress that = (ClubAddress) o;
        // Two addresses with the same clubAddressId are equal even when their other fields differ.
        return clubAddressId.equals(that.clubAddressId);
    }

    @Override
    public int hashCode() {
        return clubAddressId.hashCode();
    }

    @Override
    public String getMapObjectUri() {
        // Needs club to be set already; the URI comes from the club, not from this address's own
        // uri field.
        return club.getUri();
    }

    @Override
    public String getName() {
        return getClub().getName();
    }

    @Override
    public Media getThumbnail() {
        // The thumbnail is the linked club's logo.
        return getClub().getLogo();
    }

    @Override
    public int getThumbnailPlaceholder() {
        return R.drawable.profile_2;
    }

    @Override
    public Fragment getInfoCardFragment(Context context, ExtendedPointInfo extendedPointInfo) {
        return ClubInfoCardFragment.newInstance(Integer.MAX_VALUE, extendedPointInfo);
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_pin_club;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.CLUB_ADDRESS_ITEM;
    }

    private ClubAddress(Parcel in) {
        // The fields are read in exactly the order writeToParcel writes them; changing one order
        // without the other mixes up fields.
        clubId = in.readString();
        clubAddressId = in.readString();
        uri = in.readString();
        geoId = in.readString();
        address = in.readString();
        coords = (Coords) in.readSerializable();
        club = (Club) in.readSerializable();
        logo = (Media) in.readSerializable();
    }

    public static final Creator<ClubAddress> CREATOR = new Creator<ClubAddress>() {
        @Override
        public ClubAddress createFromParcel(Parcel in) {
            return new ClubAddress(in);
        }

        @Override
        public ClubAddress[] newArray(int size) {
            return new ClubAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clubId);
        dest.writeString(clubAddressId);
        dest.writeString(uri);
        dest.writeString(geoId);
        dest.writeString(address);
        // The object fields go last, in the same order the Parcel constructor reads them.
        dest.writeSerializable(coords);
        dest.writeSerializable(club);
        dest.writeSerializable(logo);
    }
}
