/*
 * A single company location: its address, coordinates and workday and holiday strings, linked to
 * its owner through companyId. The owning Company must be attached with setCompany or fillCompany
 * before getName, getThumbnail or getMapObjectUri are called, since those read from it. It appears
 * as a list item and a map pin whose info card comes from CompanyInfoCardFragment. Parcelling
 * writes the attached company as a nested Parcelable, and identity is the address id alone.
 */
package ir.galvalin.api.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import ir.galvalin.R;
import ir.galvalin.api.APIUtils;
import ir.galvalin.map.IMapObjectData;
import ir.galvalin.routes.card.company.view.CompanyInfoCardFragment;
import ir.galvalin.routes.card.model.ExtendedPointInfo;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.ui.custom.recyclerview.entities.IBaseAdapterItem;

import java.io.Serializable;
import java.util.List;

public class CompanyAddress implements IBaseAdapterItem, Serializable, IMapObjectData, Parcelable {

    /**
     * This is the owner's id, which fillCompany uses to find the matching Company in a list.
     */
    @SerializedName("company_id")
    private String companyId;
    @SerializedName("company_addr_id")
    private final String companyAddressId;
    private String uri;
    @SerializedName("geo_id")
    private String geoId;
    private String address;
    private Coords coords;
    private String workday;
    private String holiday;

    /**
     * Set only through setCompany or fillCompany. The display getters below call methods on it
     * directly.
     */
    private Company company;

    public CompanyAddress(String companyAddressId) {
        this.companyAddressId = companyAddressId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyAddressId() {
        return companyAddressId;
    }

    public String getUri() {
        return uri;
    }

    public String getGeoId() {
        return geoId;
    }

    public String getAddress() {
        return address;
    }

    public Coords getCoords() {
        return coords;
    }

    public String getWorkday() {
        return workday;
    }

    public String getHoliday() {
        return holiday;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    /**
     * Replaces company with whatever APIUtils finds for companyId in the given list.
     */
    public void fillCompany(List<Company> companies) {
        setCompany(APIUtils.getCompanyById(companies, companyId));
    }

    @Override
    public String getMapObjectUri() {
        // Returns the owning company's URI, so map selection opens the company rather than this
        // address.
        return company.getUri();
    }

    @Override
    public String getName() {
        return getCompany().getName();
    }

    @Override
    public Media getThumbnail() {
        return getCompany().getLogo();
    }

    @Override
    public int getThumbnailPlaceholder() {
        return R.drawable.profile_2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CompanyAddress address = (CompanyAddress) o;
        return companyAddressId.equals(address.companyAddressId);
    }

    @Override
    public int hashCode() {
        return companyAddressId.hashCode();
    }

    @Override
    public Fragment getInfoCardFragment(Context context, ExtendedPointInfo pointInfo) {
            // The card is built from pointInfo only. The context argument and the fields of this
            // address are not read.
            return CompanyInfoCardFragment.newInstance(Integer.MAX_VALUE, pointInfo);
    }

     @Override
    public int getIconResource() {
        return R.drawable.ic_pin_company;
    }

    @Override
    public int getViewType() {
        return DefaultRecyclerViewAdapter.VIEW_ITEM;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The nested company is rebuilt
     * through Company.CREATOR using its class loader.
     */
    private CompanyAddress(Parcel in) {
        companyId = in.readString();
        companyAddressId = in.readString();
        uri = in.readString();
        geoId = in.readString();
        address = in.readString();
        coords = (Coords) in.readSerializable();
        workday = in.readString();
        holiday = in.readString();
        company = in.readParcelable(Company.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(companyId);
        parcel.writeString(companyAddressId);
        parcel.writeString(uri);
        parcel.writeString(geoId);
        parcel.writeString(address);
        parcel.writeSerializable(coords);
        parcel.writeString(workday);
        parcel.writeString(holiday);
        // Writes the company as a Parcelable, so Company's own field order applies inside this
        // parcel. A null company is read back as null.
        parcel.writeParcelable(company, i);
    }

    public static final Creator<CompanyAddress> CREATOR = new Creator<CompanyAddress>() {
        @Override
        public CompanyAddress createFromParcel(Parcel in) {
            return new CompanyAddress(in);
        }

        @Override
        public CompanyAddress[] newArray(int size) {
            return new CompanyAddress[size];
        }
    };

    /**
     * Latitude and longitude are kept as strings from JSON.
     */
    public static class Coords implements Serializable {
        private String lat;
        private String lon;

        public LatLng getLatLng() {
            // Parses both strings on each call. Non-numeric text throws NumberFormatException, and
            // a null value throws NullPointerException.
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
